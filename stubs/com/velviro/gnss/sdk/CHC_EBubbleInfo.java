// Stand-in for the vendor receiver SDK's e-bubble tilt.
package com.velviro.gnss.sdk;

public class CHC_EBubbleInfo extends PropertyStore {
    public double getX() {
        return get("x", double.class);
    }

    public double getY() {
        return get("y", double.class);
    }
}
