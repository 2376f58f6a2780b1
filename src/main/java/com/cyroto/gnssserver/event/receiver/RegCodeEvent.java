/*
 * Receiver answer event whose payload is a String, stored with its tag.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class RegCodeEvent extends ReceiverEvent<String> {

    public RegCodeEvent(EnumReceiverCmd type, String data) {
        super(type, data);
    }
}
