// Stand-in for the vendor receiver SDK's NMEA output entry.
package com.velviro.gnss.sdk;

public class CHC_NMEAData extends PropertyStore {
    public CHC_NMEA_TYPE getType() {
        return get("types", CHC_NMEA_TYPE.class);
    }

    public CHC_DATA_FREQUENCY getFrequency() {
        return get("frequencies", CHC_DATA_FREQUENCY.class);
    }
}
