/*
 * Receiver answer event whose payload is a single boxed Boolean flag, stored with its tag.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ModemAutoDialEvent extends ReceiverEvent<Boolean> {

    public ModemAutoDialEvent(EnumReceiverCmd type, Boolean data) {
        super(type, data);
    }
}
