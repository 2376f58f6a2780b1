package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Receiver battery level codes. Known levels are percentages; RBL_UNKNOWN stands for no reading yet.
 */
public enum EnumReceiverBatteryLevel {
    RBL_UNKNOWN(-1);

    private final int mValue;

    EnumReceiverBatteryLevel(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
