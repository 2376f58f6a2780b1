/*
 * Receiver answer event that carries a BasePositionInfoArray payload with its tag; ReceiverEvent
 * stores both.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.BasePositionInfoArray;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BasePositionListEvent extends ReceiverEvent<BasePositionInfoArray> {

    public BasePositionListEvent(EnumReceiverCmd type, BasePositionInfoArray data) {
        super(type, data);
    }
}
