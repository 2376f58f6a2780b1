/*
 * Receiver answer event that carries a BasePosition payload with its EnumReceiverCmd tag and has
 * no fields of its own.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.BasePosition;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BasePosDataEvent extends ReceiverEvent<BasePosition> {

    public BasePosDataEvent(EnumReceiverCmd type, BasePosition data) {
        super(type, data);
    }
}
