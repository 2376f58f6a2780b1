/*
 * Receiver answer event whose payload is a ReceiverConfig from the data package, stored with its
 * tag.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.data.ReceiverConfig;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class Jt808InfoEvent extends ReceiverEvent<ReceiverConfig> {

    public Jt808InfoEvent(EnumReceiverCmd type, ReceiverConfig data) {
        super(type, data);
    }
}
