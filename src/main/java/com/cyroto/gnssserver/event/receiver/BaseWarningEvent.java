/*
 * Receiver answer event that carries a BaseWarning payload with its EnumReceiverCmd tag and adds
 * nothing to ReceiverEvent.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.BaseWarning;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BaseWarningEvent extends ReceiverEvent<BaseWarning> {

    public BaseWarningEvent(EnumReceiverCmd type, BaseWarning data) {
        super(type, data);
    }
}
