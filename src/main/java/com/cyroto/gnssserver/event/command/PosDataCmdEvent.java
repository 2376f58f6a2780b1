/*
 * Command event with an EnumDataFrequency parameter, built by handing both arguments unchanged to
 * ReceiverCmdEvent.
 */
package com.cyroto.gnssserver.event.command;

import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class PosDataCmdEvent extends ReceiverCmdEvent<EnumDataFrequency> {

    public PosDataCmdEvent(EnumReceiverCmd type, EnumDataFrequency data) {
        super(type, data);
    }
}
