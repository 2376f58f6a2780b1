// Stand-in for the vendor receiver SDK enum CHC_GNSS_IO_ID (declared in the order of the project's EnumGnssIoId).
package com.velviro.gnss.sdk;

public enum CHC_GNSS_IO_ID {
    CHC_GNSS_IO_ID_NONE,
    CHC_GNSS_IO_ID_BT,
    CHC_GNSS_IO_ID_WIFI
}
