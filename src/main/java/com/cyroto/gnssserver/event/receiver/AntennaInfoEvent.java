/*
 * Receiver answer event that holds an AntennaInfo payload; getAntennaInfo() is a typed alias of
 * getData() and returns the same object.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.AntennaInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class AntennaInfoEvent extends ReceiverEvent<AntennaInfo> {

    public AntennaInfoEvent(EnumReceiverCmd type, AntennaInfo data) {
        super(type, data);
    }

    public AntennaInfo getAntennaInfo() {
        return getData();
    }
}
