// Stand-in for the vendor receiver SDK's position precision (metres).
package com.velviro.gnss.sdk;

import java.util.Map;

public class CHC_Precision extends PropertyStore {

    CHC_Precision(Map<String, Object> values) {
        super(values);
    }

    public double getHpre() {
        return get("hpre", double.class);
    }

    public double getVpre() {
        return get("vpre", double.class);
    }

    public double getLatPre() {
        return get("latPre", double.class);
    }

    public double getLngPre() {
        return get("lngPre", double.class);
    }

    public double getFlpre() {
        return get("flpre", double.class);
    }
}
