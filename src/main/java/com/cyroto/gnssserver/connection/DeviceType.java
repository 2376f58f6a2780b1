package com.cyroto.gnssserver.connection;

/**
 * Kind of attached device. Declaration order fixes each ordinal.
 */
public enum DeviceType {
    // 接收机
    RECEIVER,
    // 电磁波测距仪
    RANGE_FINDER,
    // 管线仪
    PIPELINE,
    // 回声测深仪
    ECHO_SOUNDER,
    // 外接电台
    OUT_RADIO;
}
