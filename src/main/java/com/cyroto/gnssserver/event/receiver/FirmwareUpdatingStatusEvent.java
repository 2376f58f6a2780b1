/*
 * Receiver answer event that carries a FirmWareUpdatingStatusEx payload with its EnumReceiverCmd
 * tag, stored unchanged by ReceiverEvent.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.FirmWareUpdatingStatusEx;

public class FirmwareUpdatingStatusEvent extends ReceiverEvent<FirmWareUpdatingStatusEx> {

    public FirmwareUpdatingStatusEvent(EnumReceiverCmd type, FirmWareUpdatingStatusEx data) {
        super(type, data);
    }
}
