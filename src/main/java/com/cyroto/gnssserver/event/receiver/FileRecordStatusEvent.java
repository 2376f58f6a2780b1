/*
 * Receiver answer event that holds an EnumFileRecordStatus payload; getStatus() is a typed alias
 * of getData() and returns null if the event was built with null.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class FileRecordStatusEvent extends ReceiverEvent<EnumFileRecordStatus> {

    public FileRecordStatusEvent(EnumReceiverCmd type, EnumFileRecordStatus data) {
        super(type, data);
    }

    public EnumFileRecordStatus getStatus() {
        return getData();
    }
}
