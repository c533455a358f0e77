/*
 * Names four image merge aspect ratios, each with a fixed int code (1001 to 1004) read through
 * getRatiValue.
 */
package com.drameto.small.repo;

public enum ImageMergeSizeMode {
    /**
     * The codes rise by one in declaration order, so RATIO3_4, for example, carries 1003.
     */
    RATIO1_1(1001),
    RATIO3_2(1002),
    RATIO3_4(1003),
    RATIO16_9(1004);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int ratiValue;

    ImageMergeSizeMode(int ratiValue) {
        this.ratiValue = ratiValue;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getRatiValue() {
        return this.ratiValue;
    }
}
