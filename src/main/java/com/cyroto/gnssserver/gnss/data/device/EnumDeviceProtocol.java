/*
 * Maps each protocol constant to a fixed int code and back. valueOf(int) scans values() in order
 * and returns the first constant whose code matches.
 */
package com.cyroto.gnssserver.gnss.data.device;

/**
 * Protocol the device speaks.
 */
public enum EnumDeviceProtocol {
    UNKNOWN(0),
    GNSS_RTK(1),
    SMART_RTK(2),
    //本机或本机串口
    LOCAL(3);

    private int mValue;

    EnumDeviceProtocol(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * An unknown code throws IllegalArgumentException.
     */
    public static EnumDeviceProtocol valueOf(int value) {
        for (EnumDeviceProtocol item : EnumDeviceProtocol.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        // Only code 0 yields UNKNOWN; any other unmatched code, such as 4, ends here instead.
        throw new IllegalArgumentException("unknown device protocol " + value);
    }
}
