/*
 * Receiver answer event that carries a FirmwareUpdateStatusRemind payload with its tag and adds no
 * fields of its own.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.FirmwareUpdateStatusRemind;

public class FirmwareUpdateRemindEvent extends ReceiverEvent<FirmwareUpdateStatusRemind> {

    public FirmwareUpdateRemindEvent(EnumReceiverCmd type, FirmwareUpdateStatusRemind data) {
        super(type, data);
    }
}
