/*
 * Receiver answer event that carries a RadioChannelInspectArray payload with its EnumReceiverCmd
 * tag; ReceiverEvent stores both, unchanged.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelInspectArray;

public class RadioChannelInspectArrayEvent extends ReceiverEvent<RadioChannelInspectArray> {

    public RadioChannelInspectArrayEvent(EnumReceiverCmd type, RadioChannelInspectArray data) {
        super(type, data);
    }
}
