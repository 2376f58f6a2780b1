/*
 * Receiver answer event that carries an EbubbleInfo payload with its tag and adds no fields of its
 * own.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EbubbleInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class EbubbleEvent extends ReceiverEvent<EbubbleInfo> {

    public EbubbleEvent(EnumReceiverCmd type, EbubbleInfo data) {
        super(type, data);
    }
}
