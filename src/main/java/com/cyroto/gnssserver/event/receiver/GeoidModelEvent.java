/*
 * Receiver answer event that carries a GeoidModelInfo payload with its tag; ReceiverEvent stores
 * both.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.GeoidModelInfo;

public class GeoidModelEvent extends ReceiverEvent<GeoidModelInfo> {

    public GeoidModelEvent(EnumReceiverCmd type, GeoidModelInfo data) {
        super(type, data);
    }
}
