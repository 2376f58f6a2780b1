/*
 * Maps each OEM board constant to a fixed int code and back. valueOf(int) scans values() in order
 * and returns the first match.
 */
package com.cyroto.gnssserver.gnss.data.device;

/**
 * GNSS board inside the device.
 */
public enum EnumOemType {
    OEM_TYPE_AUTO(0),
    OEM_TYPE_UBLOX_8T(1),
    OEM_TYPE_NOVATEL(2),
    OEM_TYPE_HEMISPHERE_207(3);

    private int mValue;

    EnumOemType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * An unknown code throws IllegalArgumentException.
     */
    public static EnumOemType valueOf(int value) {
        // For example, valueOf(2) returns OEM_TYPE_NOVATEL. valueOf("2") would instead use the
        // name lookup every Java enum has, and fail.
        for (EnumOemType item : EnumOemType.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new IllegalArgumentException("unknown OEM type " + value);
    }
}
