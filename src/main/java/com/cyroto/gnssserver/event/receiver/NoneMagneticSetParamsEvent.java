/*
 * Receiver answer event that holds a NoneMagneticSetParams payload; getParams() is a typed alias
 * of getData(), so both calls return the same object.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticSetParams;

public class NoneMagneticSetParamsEvent extends ReceiverEvent<NoneMagneticSetParams> {

    public NoneMagneticSetParamsEvent(EnumReceiverCmd type, NoneMagneticSetParams data) {
        super(type, data);
    }

    public NoneMagneticSetParams getParams() {
        return getData();
    }
}
