/*
 * Receiver answer event that wraps an AdaptiveWorkModeStatus payload and its EnumReceiverCmd tag,
 * both of which ReceiverEvent stores.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.AdaptiveWorkModeStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class AdaptiveWorkModeEvent extends ReceiverEvent<AdaptiveWorkModeStatus> {

    public AdaptiveWorkModeEvent(EnumReceiverCmd type, AdaptiveWorkModeStatus data) {
        super(type, data);
    }
}
