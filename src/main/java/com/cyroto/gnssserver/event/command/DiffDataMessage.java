package com.cyroto.gnssserver.event.command;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * Correction data to forward to the receiver.
 */
public class DiffDataMessage extends ReceiverCmdEvent<byte[]> {

    public DiffDataMessage(EnumReceiverCmd type, byte[] data) {
        super(type, data);
    }
}
