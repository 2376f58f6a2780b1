// Stand-in for the vendor receiver SDK enum CHC_NMEA_TYPE.
package com.velviro.gnss.sdk;

public enum CHC_NMEA_TYPE {
    CHC_NMEA_TYPE_X
}
