/*
 * Receiver answer event that holds a boxed Boolean payload with its command tag.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class RadioAutoPowerOnEvent extends ReceiverEvent<Boolean> {

    public RadioAutoPowerOnEvent(EnumReceiverCmd type, Boolean data) {
        super(type, data);
    }
}
