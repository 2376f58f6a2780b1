package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Serial port baud rates.
 */
public enum EnumBaudrate {
    BAUDRATE_9600,
    BAUDRATE_19200,
    BAUDRATE_38400,
    BAUDRATE_57600,
    BAUDRATE_115200
}
