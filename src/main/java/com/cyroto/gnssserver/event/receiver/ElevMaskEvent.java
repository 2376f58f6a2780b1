/*
 * Receiver answer event with a boxed Integer mask; getElevMask() unboxes it, so a null payload
 * throws NullPointerException there.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ElevMaskEvent extends ReceiverEvent<Integer> {

    public ElevMaskEvent(EnumReceiverCmd type, Integer data) {
        super(type, data);
    }

    public int getElevMask() {
        return getData();
    }
}
