/*
 * An event wrapping a SatelliteInfo list. The getter returns the same list object, so a change
 * made by one subscriber is seen by all the others.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.SatelliteInfo;

import java.util.ArrayList;

public class SatelliteListEvent {
    private ArrayList<SatelliteInfo> satelliteInfos;

    public SatelliteListEvent(ArrayList<SatelliteInfo> satelliteInfos) {
        this.satelliteInfos = satelliteInfos;
    }

    public ArrayList<SatelliteInfo> getSatelliteInfos() {
        return satelliteInfos;
    }
}
