/*
 * Receiver answer event that carries an EnumBaudrate payload and its EnumReceiverCmd tag, both
 * stored by ReceiverEvent.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumBaudrate;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ComBaudrateEvent extends ReceiverEvent<EnumBaudrate> {

    public ComBaudrateEvent(EnumReceiverCmd type, EnumBaudrate data) {
        super(type, data);
    }
}
