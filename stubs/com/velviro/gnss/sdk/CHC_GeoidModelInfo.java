// Stand-in for the vendor receiver SDK's RTCM 1023/1024 residual grid origin and spacing.
package com.velviro.gnss.sdk;

public class CHC_GeoidModelInfo extends PropertyStore {
    public double getLatOrigin() {
        return get("latOrigin", double.class);
    }

    public double getLonOrigin() {
        return get("lonOrigin", double.class);
    }

    public double getLatSpacing() {
        return get("latSpacing", double.class);
    }

    public double getLonSpacing() {
        return get("lonSpacing", double.class);
    }
}
