/*
 * Receiver answer event that holds a BatteryLevelDetail payload; getDetail() is a typed alias of
 * getData(), so both calls return the same object.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.BatteryLevelDetail;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BatteryLifeDetailEvent extends ReceiverEvent<BatteryLevelDetail> {

    public BatteryLifeDetailEvent(EnumReceiverCmd type, BatteryLevelDetail data) {
        super(type, data);
    }

    public BatteryLevelDetail getDetail() {
        return getData();
    }
}
