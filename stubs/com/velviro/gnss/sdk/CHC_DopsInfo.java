// Stand-in for the vendor receiver SDK's dilutions of precision.
package com.velviro.gnss.sdk;

public class CHC_DopsInfo extends PropertyStore {

    public double getHDop() {
        return get("hDop", double.class);
    }

    public double getPDop() {
        return get("pDop", double.class);
    }

    public double getVDop() {
        return get("vDop", double.class);
    }
}
