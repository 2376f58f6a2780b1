/*
 * Maps each special-handling model constant to a fixed int code and back. valueOf(int) scans
 * values() in order and returns the first constant whose code matches.
 */
package com.cyroto.gnssserver.gnss.data.device;

/**
 * Model that needs its own handling on connect.
 */
public enum EnumSpecialMark {
    NONE(0),
    BX2(1),
    LT600T_NEW(2),
    LT700T(3),
    LT700TD(4),
    LT600TD(5),
    LT701(6),
    LT700H(7),
    //连接前修改串口波特率
    MODIFY_BAUDRATE(8);

    private int mValue;

    EnumSpecialMark(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * An unknown code throws IllegalArgumentException.
     */
    public static EnumSpecialMark valueOf(int value) {
        // For example, valueOf(8) returns MODIFY_BAUDRATE, while valueOf(9) or any negative code
        // falls through to the exception.
        for (EnumSpecialMark item : EnumSpecialMark.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new IllegalArgumentException("unknown special mark " + value);
    }
}
