/*
 * Receiver answer event that carries a SwasAccount payload with its tag and adds no fields of its
 * own.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.SwasAccount;

public class SwasAccountEvent extends ReceiverEvent<SwasAccount> {

    public SwasAccountEvent(EnumReceiverCmd type, SwasAccount data) {
        super(type, data);
    }
}
