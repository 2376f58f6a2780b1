// Stand-in for the vendor receiver SDK's 3-D coordinate: x latitude and y longitude in radians, z height in metres.
package com.velviro.gnss.sdk;

import java.util.Map;

public class CHC_Position3D extends PropertyStore {

    public CHC_Position3D() {
    }

    CHC_Position3D(Map<String, Object> values) {
        super(values);
    }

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
