/*
 * Receiver answer event that holds an EnumDataFrequency payload, the same type the command-side
 * PosDataCmdEvent sends; getFrequency() is an alias of getData().
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class PosDataFrequencyEvent extends ReceiverEvent<EnumDataFrequency> {

    public PosDataFrequencyEvent(EnumReceiverCmd type, EnumDataFrequency data) {
        super(type, data);
    }

    public EnumDataFrequency getFrequency() {
        return getData();
    }
}
