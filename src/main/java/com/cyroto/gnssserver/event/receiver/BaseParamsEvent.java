/*
 * Receiver answer event that holds BaseParams as its payload and keeps an EnumWorkWay in a field
 * beside it; both are fixed at construction, and getWorkWay() returns the work way.
 */
package com.cyroto.gnssserver.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.BaseParams;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumWorkWay;

public class BaseParamsEvent extends ReceiverEvent<BaseParams> {
    // 基站工作方式
    private EnumWorkWay workWay;

    public BaseParamsEvent(EnumReceiverCmd type, BaseParams data, EnumWorkWay workWay) {
        super(type, data);
        this.workWay = workWay;
    }

    public EnumWorkWay getWorkWay() {
        return workWay;
    }
}
