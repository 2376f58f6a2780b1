// Stand-in for the vendor receiver SDK's inspected radio channel.
package com.velviro.gnss.sdk;

public class CHC_RadioChannelInspect extends PropertyStore {
    public int getChannelID() {
        return get("channelID", int.class);
    }

    public double getChannelFrq() {
        return get("channelFrq", double.class);
    }

    public double getDb() {
        return get("db", double.class);
    }

    public CHC_RADIO_CHANNEL_INSPECT_STATUS getStatus() {
        return get("status", CHC_RADIO_CHANNEL_INSPECT_STATUS.class);
    }
}
