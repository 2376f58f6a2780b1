/*
 * Receiver answer event that carries a DataSourceList payload with its tag; ReceiverEvent stores
 * both.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.DataSourceList;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class SourceTableEvent extends ReceiverEvent<DataSourceList> {

    public SourceTableEvent(EnumReceiverCmd type, DataSourceList data) {
        super(type, data);
    }
}
