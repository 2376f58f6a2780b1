package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Receiver port that data is output on. The value is the port's code in receiver commands.
 */
public enum EnumGnssIoId {
    GNSS_IO_ID_NONE(0),
    GNSS_IO_ID_BT(1),
    GNSS_IO_ID_WIFI(2);

    private final int mValue;

    EnumGnssIoId(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
