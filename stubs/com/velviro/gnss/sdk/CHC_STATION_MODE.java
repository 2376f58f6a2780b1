// Stand-in for the vendor receiver SDK enum CHC_STATION_MODE.
package com.velviro.gnss.sdk;

public enum CHC_STATION_MODE {
    CHC_STATION_MODE_X
}
