/*
 * Receiver answer event that carries a CsdInfo payload with its tag and passes both straight to
 * ReceiverEvent.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.CsdInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CsdInfoEvent extends ReceiverEvent<CsdInfo> {

    public CsdInfoEvent(EnumReceiverCmd type, CsdInfo data) {
        super(type, data);
    }
}
