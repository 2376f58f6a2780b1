// Stand-in for the vendor receiver SDK's antenna description.
package com.velviro.gnss.sdk;

public class CHC_AntennaInfo extends PropertyStore {
    public String getAntennaName() {
        return get("antennaName", String.class);
    }

    public double getAntennaRadius() {
        return get("antennaRadius", double.class);
    }

    public double getHighFromBottom() {
        return get("highFromBottom", double.class);
    }

    public double getHightFromPhaseCenter() {
        return get("hightFromPhaseCenter", double.class);
    }
}
