/*
 * Receiver answer event that carries an EnumModemCommunicationMode payload with its
 * EnumReceiverCmd tag; ReceiverEvent stores both, unchanged.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ModemCommunicationModeEvent extends ReceiverEvent<EnumModemCommunicationMode> {

    public ModemCommunicationModeEvent(EnumReceiverCmd type, EnumModemCommunicationMode data) {
        super(type, data);
    }
}
