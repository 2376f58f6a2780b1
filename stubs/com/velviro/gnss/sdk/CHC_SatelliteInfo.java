// Stand-in for the vendor receiver SDK's satellite in view.
package com.velviro.gnss.sdk;

public class CHC_SatelliteInfo extends PropertyStore {

    public int getPrn() {
        return get("prn", int.class);
    }

    public double getElevation() {
        return get("elevation", double.class);
    }

    public double getAzimuth() {
        return get("azimuth", double.class);
    }

    public double getSnr() {
        return get("snr", double.class);
    }

    public boolean getUsed() {
        return get("used", boolean.class);
    }

    public CHC_SATELLITE_CONSTELLAION getConstellation() {
        return get("constellation", CHC_SATELLITE_CONSTELLAION.class);
    }
}
