/*
 * Receiver answer event that holds a ModemDialStatus payload, the same type CsdDialStatusEvent
 * carries; getModemDialStatus() is a typed alias of getData().
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialStatus;

public class ModemDialStatusEvent extends ReceiverEvent<ModemDialStatus> {

    public ModemDialStatusEvent(EnumReceiverCmd type, ModemDialStatus data) {
        super(type, data);
    }

    public ModemDialStatus getModemDialStatus() {
        return getData();
    }
}
