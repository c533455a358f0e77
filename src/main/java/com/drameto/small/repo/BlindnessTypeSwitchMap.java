/*
 * Builds a lookup table once, when the class loads, so switch statements can branch on RED_GREEN
 * and BLUE_YELLOW through their ordinals.
 */
package com.drameto.small.repo;

// Maps each blindness type to its case number for switch statements.
public abstract class BlindnessTypeSwitchMap {
    public static final int[] $SwitchMap$com$night$small$repo$ColorBlindnessRepo$BlindnessType;

    static {
        // The table is sized to the enum's current constant count, and any slot left unassigned
        // stays 0, which matches no case label.
        int[] map = new int[ColorBlindnessRepo$BlindnessType.values().length];
        // Each lookup has its own try block, so if a constant is missing at runtime, only that
        // slot stays 0 and the rest still fill.
        try {
            map[ColorBlindnessRepo$BlindnessType.RED_GREEN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ColorBlindnessRepo$BlindnessType.BLUE_YELLOW.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$night$small$repo$ColorBlindnessRepo$BlindnessType = map;
    }
}
