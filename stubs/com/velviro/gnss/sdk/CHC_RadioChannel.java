// Stand-in for the vendor receiver SDK's radio channel (propery: 0 disabled, 1 enabled).
package com.velviro.gnss.sdk;

public class CHC_RadioChannel extends PropertyStore {
    public double getChannelFrq() {
        return get("channelFrq", double.class);
    }

    public int getPropery() {
        return get("propery", int.class);
    }
}
