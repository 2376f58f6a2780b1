/*
 * Receiver answer event that carries a CorsInfo payload with its tag and passes both straight to
 * ReceiverEvent.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CorsInfoEvent extends ReceiverEvent<CorsInfo> {

    public CorsInfoEvent(EnumReceiverCmd type, CorsInfo data) {
        super(type, data);
    }
}
