/*
 * Seven sentence types, GPGGA through GPGST, follow NMEA_TYPE_NONE, which takes ordinal zero.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * NMEA sentence types.
 */
public enum EnumNmeaType {
    NMEA_TYPE_NONE,
    NMEA_TYPE_GPGGA,
    NMEA_TYPE_GPGSA,
    NMEA_TYPE_GPGSV,
    NMEA_TYPE_GPRMC,
    NMEA_TYPE_GPVTG,
    NMEA_TYPE_GPZDA,
    NMEA_TYPE_GPGST
}
