/*
 * Receiver answer event whose payload is a single boxed Float, stored with its tag.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BasePosDiffEvent extends ReceiverEvent<Float> {

    public BasePosDiffEvent(EnumReceiverCmd type, Float data) {
        super(type, data);
    }
}
