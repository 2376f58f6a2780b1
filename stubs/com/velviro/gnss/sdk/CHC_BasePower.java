// Stand-in for the vendor receiver SDK's base station power.
package com.velviro.gnss.sdk;

public class CHC_BasePower extends PropertyStore {
    public CHC_BASE_POWER getPowerMod() {
        return get("powerMod", CHC_BASE_POWER.class);
    }

    public int getVoltBatt() {
        return get("voltBatt", int.class);
    }
}
