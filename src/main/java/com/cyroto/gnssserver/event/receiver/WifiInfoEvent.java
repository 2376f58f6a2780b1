/*
 * Receiver event carrying a ReceiverWifiInfo payload. The constructor passes the command type and
 * the payload unchanged to ReceiverEvent.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverWifiInfo;

public class WifiInfoEvent extends ReceiverEvent<ReceiverWifiInfo> {

    public WifiInfoEvent(EnumReceiverCmd type, ReceiverWifiInfo data) {
        super(type, data);
    }
}
