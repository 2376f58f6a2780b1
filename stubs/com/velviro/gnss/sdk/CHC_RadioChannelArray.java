// Stand-in for the vendor receiver SDK's radio channel list (lists: channelFrq, propery).
package com.velviro.gnss.sdk;

public class CHC_RadioChannelArray extends PropertyStore {
    public CHC_RadioChannel[] getItems() {
        return items(CHC_RadioChannel[]::new, CHC_RadioChannel::new, "channelFrq", "propery");
    }
}
