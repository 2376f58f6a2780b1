package com.cyroto.gnssserver.event.command;

import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * Asks for the NMEA output list of one port; the answer is event.receiver.NmeaOutputListEvent.
 */
public class NmeaOutputListEvent extends ReceiverCmdEvent<EnumGnssIoId> {

    public NmeaOutputListEvent(EnumReceiverCmd type, EnumGnssIoId data) {
        super(type, data);
    }
}
