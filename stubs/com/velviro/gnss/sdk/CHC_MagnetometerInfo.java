// Stand-in for the vendor receiver SDK's magnetometer reading.
package com.velviro.gnss.sdk;

public class CHC_MagnetometerInfo extends PropertyStore {
    public double getX() {
        return get("x", double.class);
    }

    public double getY() {
        return get("y", double.class);
    }

    public double getZ() {
        return get("z", double.class);
    }
}
