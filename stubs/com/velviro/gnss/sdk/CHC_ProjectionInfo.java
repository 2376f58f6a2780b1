// Stand-in for the vendor receiver SDK's RTCM 1025-1027 projection.
package com.velviro.gnss.sdk;

public class CHC_ProjectionInfo extends PropertyStore {
    public int getProjectionType() {
        return get("projectionType", int.class);
    }

    public double getLatOrigin() {
        return get("latOrigin", double.class);
    }

    public double getLonOrigin() {
        return get("lonOrigin", double.class);
    }

    public double getScale() {
        return get("scale", double.class);
    }

    public double getFalseEasting() {
        return get("falseEasting", double.class);
    }

    public double getFalseNorthing() {
        return get("falseNorthing", double.class);
    }
}
