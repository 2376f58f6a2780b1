/*
 * Receiver event carrying an EnumPowerStatus payload. The constructor passes the command type and
 * the payload unchanged to ReceiverEvent.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumPowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class WifiStatusEvent extends ReceiverEvent<EnumPowerStatus> {

    public WifiStatusEvent(EnumReceiverCmd type, EnumPowerStatus data) {
        super(type, data);
    }
}
