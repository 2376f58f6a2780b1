/*
 * Receiver answer event that carries an EnumNetworkStatus payload with its tag and passes both
 * straight to ReceiverEvent.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class Jt808StatusEvent extends ReceiverEvent<EnumNetworkStatus> {

    public Jt808StatusEvent(EnumReceiverCmd type, EnumNetworkStatus data) {
        super(type, data);
    }
}
