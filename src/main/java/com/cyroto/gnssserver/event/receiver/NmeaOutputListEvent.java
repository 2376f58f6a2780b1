/*
 * Receiver answer event with an NmeaData array payload; a command class in event.command has the
 * same simple name.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaData;

public class NmeaOutputListEvent extends ReceiverEvent<NmeaData[]> {

    public NmeaOutputListEvent(EnumReceiverCmd type, NmeaData[] data) {
        super(type, data);
    }
}
