/*
 * Receiver answer event with a boxed Integer mask; getPdopMask() unboxes it, so a null payload
 * throws NullPointerException there.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class PdopMaskEvent extends ReceiverEvent<Integer> {

    public PdopMaskEvent(EnumReceiverCmd type, Integer data) {
        super(type, data);
    }

    public int getPdopMask() {
        return getData();
    }
}
