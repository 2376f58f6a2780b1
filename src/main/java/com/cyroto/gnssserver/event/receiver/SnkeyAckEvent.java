/*
 * Receiver answer event that carries a SnkeyResponse payload with its tag and adds no fields of
 * its own.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.SnkeyResponse;

public class SnkeyAckEvent extends ReceiverEvent<SnkeyResponse> {

    public SnkeyAckEvent(EnumReceiverCmd type, SnkeyResponse data) {
        super(type, data);
    }
}
