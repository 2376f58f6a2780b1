/*
 * Receiver answer event that carries a TransformInfo payload with its tag; ReceiverEvent stores
 * both.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.TransformInfo;

public class TransformEvent extends ReceiverEvent<TransformInfo> {

    public TransformEvent(EnumReceiverCmd type, TransformInfo data) {
        super(type, data);
    }
}
