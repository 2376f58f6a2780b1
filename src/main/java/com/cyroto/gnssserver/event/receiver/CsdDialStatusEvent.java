/*
 * Receiver answer event that carries a ModemDialStatus payload; ModemDialStatusEvent wraps the
 * same payload type in a separate class.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialStatus;

public class CsdDialStatusEvent extends ReceiverEvent<ModemDialStatus> {

    public CsdDialStatusEvent(EnumReceiverCmd type, ModemDialStatus data) {
        super(type, data);
    }
}
