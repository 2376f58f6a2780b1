/*
 * Receiver event carrying a WorkModeStatus payload. The constructor passes the command type and
 * the payload unchanged to ReceiverEvent.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.WorkModeStatus;

public class WorkModeStatusEvent extends ReceiverEvent<WorkModeStatus> {

    public WorkModeStatusEvent(EnumReceiverCmd type, WorkModeStatus data) {
        super(type, data);
    }
}
