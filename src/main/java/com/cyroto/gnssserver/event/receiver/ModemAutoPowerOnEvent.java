/*
 * Receiver answer event that carries a single boxed Boolean payload alongside its command tag.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ModemAutoPowerOnEvent extends ReceiverEvent<Boolean> {

    public ModemAutoPowerOnEvent(EnumReceiverCmd type, Boolean data) {
        super(type, data);
    }
}
