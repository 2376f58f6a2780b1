/*
 * Receiver answer event that carries a RadioInfo payload with its tag and passes both straight to
 * ReceiverEvent.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.RadioInfo;

public class RadioInfoEvent extends ReceiverEvent<RadioInfo> {

    public RadioInfoEvent(EnumReceiverCmd type, RadioInfo data) {
        super(type, data);
    }
}
