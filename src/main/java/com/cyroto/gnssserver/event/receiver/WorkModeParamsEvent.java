/*
 * Receiver event carrying a WorkModeParams payload. The constructor passes the command type and
 * the payload unchanged to ReceiverEvent.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.WorkModeParams;

public class WorkModeParamsEvent extends ReceiverEvent<WorkModeParams> {

    public WorkModeParamsEvent(EnumReceiverCmd type, WorkModeParams data) {
        super(type, data);
    }
}
