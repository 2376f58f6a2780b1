/*
 * Receiver answer event that carries a CmdResponse payload with its command tag and has no fields
 * of its own.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.CmdResponse;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CmdResponseEvent extends ReceiverEvent<CmdResponse> {

    public CmdResponseEvent(EnumReceiverCmd type, CmdResponse data) {
        super(type, data);
    }
}
