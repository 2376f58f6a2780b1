/*
 * Receiver answer event with a boxed Integer level; getLevel() unboxes it, so a null payload makes
 * that call throw NullPointerException.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BatteryLifeEvent extends ReceiverEvent<Integer> {

    public BatteryLifeEvent(EnumReceiverCmd type, Integer data) {
        super(type, data);
    }

    public int getLevel() {
        return getData();
    }
}
