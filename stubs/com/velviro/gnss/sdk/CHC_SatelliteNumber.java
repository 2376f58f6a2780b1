// Stand-in for the vendor receiver SDK's satellite counts.
package com.velviro.gnss.sdk;

public class CHC_SatelliteNumber extends PropertyStore {

    public int getSatNum() {
        return get("satNum", int.class);
    }

    public int getSatUsedNum() {
        return get("satUsedNum", int.class);
    }
}
