/*
 * Receiver answer event that carries a GprsInfo payload with its tag and passes both straight to
 * ReceiverEvent.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;

public class GprsInfoEvent extends ReceiverEvent<GprsInfo> {

    public GprsInfoEvent(EnumReceiverCmd type, GprsInfo data) {
        super(type, data);
    }
}
