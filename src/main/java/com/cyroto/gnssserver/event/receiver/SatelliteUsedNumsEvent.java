/*
 * Receiver answer event that carries a SatelliteNumber payload with its EnumReceiverCmd tag;
 * ReceiverEvent stores both, unchanged.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;

public class SatelliteUsedNumsEvent extends ReceiverEvent<SatelliteNumber> {

    public SatelliteUsedNumsEvent(EnumReceiverCmd type, SatelliteNumber data) {
        super(type, data);
    }
}
