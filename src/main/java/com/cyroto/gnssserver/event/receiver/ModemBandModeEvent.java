/*
 * Receiver answer event that carries an EnumModemBandMode payload with its tag and adds no fields
 * of its own.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ModemBandModeEvent extends ReceiverEvent<EnumModemBandMode> {

    public ModemBandModeEvent(EnumReceiverCmd type, EnumModemBandMode data) {
        super(type, data);
    }
}
