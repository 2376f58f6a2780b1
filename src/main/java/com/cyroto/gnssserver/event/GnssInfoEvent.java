/*
 * An event wrapping one GnssInfo, whose getter returns the same reference.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.GnssInfo;

public class GnssInfoEvent {
    private GnssInfo gnssInfo;

    public GnssInfoEvent(GnssInfo gnssInfo) {
        this.gnssInfo = gnssInfo;
    }

    public GnssInfo getGnssInfo() {
        return gnssInfo;
    }
}
