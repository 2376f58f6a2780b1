/*
 * Receiver answer event that carries a ReceiverDeviceUid payload with its EnumReceiverCmd tag,
 * both stored by ReceiverEvent.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverDeviceUid;

public class DeviceUidEvent extends ReceiverEvent<ReceiverDeviceUid> {

    public DeviceUidEvent(EnumReceiverCmd type, ReceiverDeviceUid data) {
        super(type, data);
    }
}
