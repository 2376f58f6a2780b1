/*
 * Receiver answer event that holds a ReceiverInfo payload; getReceiverInfo() is a typed alias of
 * getData() and returns the same object.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverInfo;

public class ReceiverInfoEvent extends ReceiverEvent<ReceiverInfo> {

    public ReceiverInfoEvent(EnumReceiverCmd type, ReceiverInfo data) {
        super(type, data);
    }

    public ReceiverInfo getReceiverInfo() {
        return getData();
    }
}
