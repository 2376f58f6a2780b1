/*
 * Command event whose parameter is a single boxed Boolean, stored unchanged with its command tag.
 */
package com.cyroto.gnssserver.event.command;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class NetDataSendAckEvent extends ReceiverCmdEvent<Boolean> {

    public NetDataSendAckEvent(EnumReceiverCmd type, Boolean data) {
        super(type, data);
    }
}
