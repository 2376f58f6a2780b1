/*
 * Receiver answer event that holds one NmeaDataEx rather than an array; getNmeaDataEx() returns
 * the same object as getData().
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaDataEx;

public class NmeaOutputListExEvent extends ReceiverEvent<NmeaDataEx> {

    public NmeaOutputListExEvent(EnumReceiverCmd type, NmeaDataEx data) {
        super(type, data);
    }

    public NmeaDataEx getNmeaDataEx() {
        return getData();
    }
}
