/*
 * Builds two lookup tables that turn an enum constant's ordinal into a case number, so a switch
 * can index by ordinal. Ordinals with no case keep the value 0.
 */
package com.drameto.small.viewmodel;

import com.drameto.small.repo.ColorBlindnessRepo;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$night$small$viewmodel$TopicButtonState;
    public static final int[] $SwitchMap$com$night$small$repo$ColorBlindnessRepo$BlindnessType;

    static {
        // The table is sized to the enum's current constant count. RETEST maps to 1 and NEXT maps
        // to 2.
        int[] topicStateMap = new int[TopicButtonState.values().length];
        // Each entry is guarded by its own catch of NoSuchFieldError, so if a constant is missing
        // at run time only that entry stays 0 and the class still loads.
        try {
            topicStateMap[TopicButtonState.RETEST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) { }
        try {
            topicStateMap[TopicButtonState.NEXT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) { }
        $SwitchMap$com$night$small$viewmodel$TopicButtonState = topicStateMap;
        // RED_GREEN maps to 1 and BLUE_YELLOW maps to 2; any other blindness type reads 0.
        int[] blindnessTypeMap = new int[ColorBlindnessRepo.BlindnessType.values().length];
        try {
            blindnessTypeMap[ColorBlindnessRepo.BlindnessType.RED_GREEN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) { }
        try {
            blindnessTypeMap[ColorBlindnessRepo.BlindnessType.BLUE_YELLOW.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) { }
        $SwitchMap$com$night$small$repo$ColorBlindnessRepo$BlindnessType = blindnessTypeMap;
    }
}
