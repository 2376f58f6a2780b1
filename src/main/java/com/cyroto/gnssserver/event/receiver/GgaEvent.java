/*
 * Receiver answer event that holds raw bytes; getGga() returns the same array that getData()
 * holds, not a copy.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class GgaEvent extends ReceiverEvent<byte[]> {

    public GgaEvent(EnumReceiverCmd type, byte[] data) {
        super(type, data);
    }

    public byte[] getGga() {
        return getData();
    }
}
