// Stand-in for the vendor receiver SDK enum CHC_NMEA_TYPE (declared in the order of the project's EnumNmeaType).
package com.velviro.gnss.sdk;

public enum CHC_NMEA_TYPE {
    CHC_NMEA_TYPE_NONE,
    CHC_NMEA_TYPE_GPGGA,
    CHC_NMEA_TYPE_GPGSA,
    CHC_NMEA_TYPE_GPGSV,
    CHC_NMEA_TYPE_GPRMC,
    CHC_NMEA_TYPE_GPVTG,
    CHC_NMEA_TYPE_GPZDA,
    CHC_NMEA_TYPE_GPGST
}
