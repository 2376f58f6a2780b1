/*
 * Receiver answer event that carries a DataFrequencyArray payload with its EnumReceiverCmd tag;
 * ReceiverEvent stores both, unchanged.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.DataFrequencyArray;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class FileRecordFrequencyListEvent extends ReceiverEvent<DataFrequencyArray> {

    public FileRecordFrequencyListEvent(EnumReceiverCmd type, DataFrequencyArray data) {
        super(type, data);
    }
}
