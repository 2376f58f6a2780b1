/*
 * Receiver answer event whose payload is a raw byte array, kept by reference rather than copied.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class TransmissionInfoEvent extends ReceiverEvent<byte[]> {

    public TransmissionInfoEvent(EnumReceiverCmd type, byte[] data) {
        super(type, data);
    }
}
