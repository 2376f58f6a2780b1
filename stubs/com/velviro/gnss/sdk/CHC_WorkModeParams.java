// Stand-in for the vendor receiver SDK's work mode parameters.
package com.velviro.gnss.sdk;

public class CHC_WorkModeParams extends PropertyStore {
    public CHC_STATION_MODE getWorkWay() {
        return get("workWay", CHC_STATION_MODE.class);
    }
}
