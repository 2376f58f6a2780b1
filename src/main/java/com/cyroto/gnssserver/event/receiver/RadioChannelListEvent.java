/*
 * Receiver answer event that carries a RadioChannelArray payload with its tag and adds no fields
 * of its own.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelArray;

public class RadioChannelListEvent extends ReceiverEvent<RadioChannelArray> {

    public RadioChannelListEvent(EnumReceiverCmd type, RadioChannelArray data) {
        super(type, data);
    }
}
