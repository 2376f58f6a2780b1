/*
 * Typed receiver event whose payload is a Boolean, handed with its command type to ReceiverEvent.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class WifiAutoPowerOnEvent extends ReceiverEvent<Boolean> {

    public WifiAutoPowerOnEvent(EnumReceiverCmd type, Boolean data) {
        super(type, data);
    }
}
