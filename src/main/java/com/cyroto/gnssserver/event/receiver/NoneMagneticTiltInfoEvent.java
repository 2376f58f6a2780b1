/*
 * Receiver answer event that carries a NoneMagneticTiltInfo payload with its EnumReceiverCmd tag;
 * ReceiverEvent stores both, unchanged.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltInfo;

public class NoneMagneticTiltInfoEvent extends ReceiverEvent<NoneMagneticTiltInfo> {

    public NoneMagneticTiltInfoEvent(EnumReceiverCmd type, NoneMagneticTiltInfo data) {
        super(type, data);
    }
}
