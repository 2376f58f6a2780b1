/*
 * Receiver answer event whose payload is a single boxed Integer, stored with its command tag.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ConstellationEvent extends ReceiverEvent<Integer> {

    public ConstellationEvent(EnumReceiverCmd type, Integer data) {
        super(type, data);
    }
}
