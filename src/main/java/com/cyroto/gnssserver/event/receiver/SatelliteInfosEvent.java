/*
 * Receiver answer event whose payload is an array of SatelliteInfo from gnss.data, kept by
 * reference.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class SatelliteInfosEvent extends ReceiverEvent<SatelliteInfo[]> {

    public SatelliteInfosEvent(EnumReceiverCmd type, SatelliteInfo[] data) {
        super(type, data);
    }
}
