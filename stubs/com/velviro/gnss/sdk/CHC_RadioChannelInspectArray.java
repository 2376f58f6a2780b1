// Stand-in for the vendor receiver SDK's inspected radio channels (lists: channelID, channelFrq, db, status).
package com.velviro.gnss.sdk;

public class CHC_RadioChannelInspectArray extends PropertyStore {
    public CHC_RadioChannelInspect[] getItems() {
        return items(CHC_RadioChannelInspect[]::new, CHC_RadioChannelInspect::new, "channelID", "channelFrq", "db", "status");
    }

    public int getLength() {
        return list("channelID").length;
    }
}
