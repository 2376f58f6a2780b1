/*
 * Receiver answer event that holds a GnssDataConfigList payload; getConfigList() is a typed alias
 * of getData(), so both calls return the same object.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.GnssDataConfigList;

public class IoDataEvent extends ReceiverEvent<GnssDataConfigList> {

    public IoDataEvent(EnumReceiverCmd type, GnssDataConfigList data) {
        super(type, data);
    }

    public GnssDataConfigList getConfigList() {
        return getData();
    }
}
