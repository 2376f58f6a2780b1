// Stand-in for the vendor receiver SDK's IO data configuration: an NMEA output list and its port.
package com.velviro.gnss.sdk;

public class CHC_GNSS_DATA_CONFIG_LIST extends CHC_NMEADataArray {
    public CHC_GNSS_IO_ID getIoId() {
        return get("ioId", CHC_GNSS_IO_ID.class);
    }
}
