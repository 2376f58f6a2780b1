// Stand-in for the vendor receiver SDK's satellite list of one constellation.
package com.velviro.gnss.sdk;

public class CHC_SatelliteInfoArray extends PropertyStore {
    CHC_SatelliteInfo[] items = new CHC_SatelliteInfo[0];

    public CHC_SatelliteInfo[] getItems() {
        return items;
    }
}
