/*
 * Receiver answer event that carries a ModemSignal payload with its tag and adds no fields of its
 * own.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ModemSignal;

public class ModemSignalEvent extends ReceiverEvent<ModemSignal> {

    public ModemSignalEvent(EnumReceiverCmd type, ModemSignal data) {
        super(type, data);
    }
}
