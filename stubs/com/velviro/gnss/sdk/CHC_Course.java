// Stand-in for the vendor receiver SDK's course: degrees from north, speed in m/s.
package com.velviro.gnss.sdk;

public class CHC_Course extends PropertyStore {

    public double getCourse() {
        return get("course", double.class);
    }

    public double getSpeed() {
        return get("speed", double.class);
    }
}
