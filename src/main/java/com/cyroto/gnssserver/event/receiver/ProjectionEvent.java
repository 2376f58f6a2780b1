/*
 * Receiver answer event that carries a ProjectionInfo payload with its tag and adds no fields of
 * its own.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ProjectionInfo;

public class ProjectionEvent extends ReceiverEvent<ProjectionInfo> {

    public ProjectionEvent(EnumReceiverCmd type, ProjectionInfo data) {
        super(type, data);
    }
}
