/*
 * Receiver answer event whose payload is a boolean array, kept by reference.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class IoEnableEvent extends ReceiverEvent<boolean[]> {

    public IoEnableEvent(EnumReceiverCmd type, boolean[] data) {
        super(type, data);
    }
}
