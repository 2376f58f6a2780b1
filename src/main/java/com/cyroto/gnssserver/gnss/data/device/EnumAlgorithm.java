package com.cyroto.gnssserver.gnss.data.device;

/**
 * Positioning algorithm run on the phone for the device's raw data.
 */
public enum EnumAlgorithm {
    //不使用算法
    NONE(0),
    //单频RTK
    SINGLE_FREQUENCY_RTK(1);

    private int mValue;

    EnumAlgorithm(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * An unknown code throws IllegalArgumentException.
     */
    public static EnumAlgorithm valueOf(int value) {
        for (EnumAlgorithm item : EnumAlgorithm.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new IllegalArgumentException("unknown algorithm " + value);
    }
}
