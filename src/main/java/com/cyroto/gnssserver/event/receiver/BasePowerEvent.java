/*
 * Receiver answer event that holds a BasePower payload; getBasePower() returns exactly what
 * getData() returns, under a typed name.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.BasePower;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BasePowerEvent extends ReceiverEvent<BasePower> {

    public BasePowerEvent(EnumReceiverCmd type, BasePower data) {
        super(type, data);
    }

    public BasePower getBasePower() {
        return getData();
    }
}
