/*
 * Receiver answer event that holds a NetworkStatus payload; getNetworkStatus() is a typed alias of
 * getData() and returns the same object.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NetworkStatus;

public class GprsStatusEvent extends ReceiverEvent<NetworkStatus> {

    public GprsStatusEvent(EnumReceiverCmd type, NetworkStatus data) {
        super(type, data);
    }

    public NetworkStatus getNetworkStatus() {
        return getData();
    }
}
