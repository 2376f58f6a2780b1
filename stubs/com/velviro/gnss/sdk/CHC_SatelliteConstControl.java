// Stand-in for the vendor receiver SDK's constellation switch of a command.
package com.velviro.gnss.sdk;

public class CHC_SatelliteConstControl extends PropertyStore {
    public void setConstellation(CHC_SATELLITE_CONSTELLAION value) {
        put("constellation", value);
    }

    public void setEnable(boolean value) {
        put("enable", value);
    }
}
