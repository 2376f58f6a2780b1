/*
 * Receiver answer event whose payload is a single boxed Boolean flag, stored with its command tag.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class IsSupportRadioChannelInspectEvent extends ReceiverEvent<Boolean> {

    public IsSupportRadioChannelInspectEvent(EnumReceiverCmd type, Boolean data) {
        super(type, data);
    }
}
