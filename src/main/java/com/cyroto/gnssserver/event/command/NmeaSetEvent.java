/*
 * Command event that carries an NmeaSetParam with its command tag and adds no fields of its own.
 */
package com.cyroto.gnssserver.event.command;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaSetParam;

public class NmeaSetEvent extends ReceiverCmdEvent<NmeaSetParam> {

    public NmeaSetEvent(EnumReceiverCmd type, NmeaSetParam data) {
        super(type, data);
    }
}
