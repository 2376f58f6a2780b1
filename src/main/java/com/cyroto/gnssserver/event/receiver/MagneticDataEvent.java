/*
 * Receiver answer event that carries a MagnetometerInfo payload with its tag and adds no fields of
 * its own.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.MagnetometerInfo;

public class MagneticDataEvent extends ReceiverEvent<MagnetometerInfo> {

    public MagneticDataEvent(EnumReceiverCmd type, MagnetometerInfo data) {
        super(type, data);
    }
}
