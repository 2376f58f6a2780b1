// Stand-in for the vendor receiver SDK enum CHC_STATION_MODE (declared in the order of the project's EnumWorkWay).
package com.velviro.gnss.sdk;

public enum CHC_STATION_MODE {
    CHC_STATION_MODE_ROVER,
    CHC_STATION_MODE_BASE,
    CHC_STATION_MODE_STATIC
}
