package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Station mode of the receiver.
 */
public enum EnumWorkWay {
    WORK_WAY_ROVER,
    WORK_WAY_BASE,
    WORK_WAY_STATIC
}
