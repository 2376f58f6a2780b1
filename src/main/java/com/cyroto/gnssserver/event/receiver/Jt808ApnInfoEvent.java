/*
 * Receiver answer event that carries an ApnInfo payload, imported from the data.receiver package
 * rather than gnss.data.receiver.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.data.receiver.ApnInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class Jt808ApnInfoEvent extends ReceiverEvent<ApnInfo> {

    public Jt808ApnInfoEvent(EnumReceiverCmd type, ApnInfo data) {
        super(type, data);
    }
}
