/*
 * Receiver answer event that carries a ReceiverMode payload with its tag and adds no fields of its
 * own.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverMode;

public class ReceiverModeEvent extends ReceiverEvent<ReceiverMode> {

    public ReceiverModeEvent(EnumReceiverCmd type, ReceiverMode data) {
        super(type, data);
    }
}
