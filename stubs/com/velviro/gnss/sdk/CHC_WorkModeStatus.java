// Stand-in for the vendor receiver SDK's work mode status.
package com.velviro.gnss.sdk;

public class CHC_WorkModeStatus extends PropertyStore {
    public CHC_STATION_MODE getWorkWay() {
        return get("workWay", CHC_STATION_MODE.class);
    }

    public int getStatus() {
        return get("status", int.class);
    }
}
