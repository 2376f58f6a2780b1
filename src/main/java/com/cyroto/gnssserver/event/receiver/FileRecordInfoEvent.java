/*
 * Receiver answer event that holds a FileRecordInfo payload; getFileRecordInfo() returns exactly
 * what getData() returns, under a typed name.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;

public class FileRecordInfoEvent extends ReceiverEvent<FileRecordInfo> {

    public FileRecordInfoEvent(EnumReceiverCmd type, FileRecordInfo data) {
        super(type, data);
    }

    public FileRecordInfo getFileRecordInfo() {
        return getData();
    }
}
