/*
 * Command event whose parameter is an EnumDataFrequency, carried together with its command tag and
 * returned by getData().
 */
package com.cyroto.gnssserver.event.command;

import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class EbubbleDataCmdEvent extends ReceiverCmdEvent<EnumDataFrequency> {

    public EbubbleDataCmdEvent(EnumReceiverCmd type, EnumDataFrequency data) {
        super(type, data);
    }
}
