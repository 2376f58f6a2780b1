// Stand-in for the vendor receiver SDK's RTCM 1021/1022 transformation.
package com.velviro.gnss.sdk;

public class CHC_TransformInfo extends PropertyStore {
    public String getSourceName() {
        return get("sourceName", String.class);
    }

    public String getTargetName() {
        return get("targetName", String.class);
    }

    public double getDx() {
        return get("dx", double.class);
    }

    public double getDy() {
        return get("dy", double.class);
    }

    public double getDz() {
        return get("dz", double.class);
    }

    public double getRx() {
        return get("rx", double.class);
    }

    public double getRy() {
        return get("ry", double.class);
    }

    public double getRz() {
        return get("rz", double.class);
    }

    public double getDs() {
        return get("ds", double.class);
    }
}
