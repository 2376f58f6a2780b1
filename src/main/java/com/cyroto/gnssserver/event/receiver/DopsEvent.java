/*
 * Receiver answer event that carries a DopsInfo payload with its tag and adds no fields of its
 * own.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class DopsEvent extends ReceiverEvent<DopsInfo> {

    public DopsEvent(EnumReceiverCmd type, DopsInfo data) {
        super(type, data);
    }
}
