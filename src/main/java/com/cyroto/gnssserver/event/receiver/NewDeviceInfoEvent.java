/*
 * Receiver answer event that carries a NewDeviceInfo payload with its tag; ReceiverEvent stores
 * both.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NewDeviceInfo;

public class NewDeviceInfoEvent extends ReceiverEvent<NewDeviceInfo> {

    public NewDeviceInfoEvent(EnumReceiverCmd type, NewDeviceInfo data) {
        super(type, data);
    }
}
