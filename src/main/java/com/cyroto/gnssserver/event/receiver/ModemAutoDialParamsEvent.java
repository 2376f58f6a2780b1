/*
 * Receiver answer event that carries a ModemDialParams payload with its EnumReceiverCmd tag;
 * ReceiverEvent stores both, unchanged.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;

public class ModemAutoDialParamsEvent extends ReceiverEvent<ModemDialParams> {

    public ModemAutoDialParamsEvent(EnumReceiverCmd type, ModemDialParams data) {
        super(type, data);
    }
}
