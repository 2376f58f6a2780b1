/*
 * Receiver answer event that carries an EnumPowerStatus payload; RadioPowerStatusEvent carries the
 * same type in a separate class.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumPowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ModemPowerStatusEvent extends ReceiverEvent<EnumPowerStatus> {

    public ModemPowerStatusEvent(EnumReceiverCmd type, EnumPowerStatus data) {
        super(type, data);
    }
}
