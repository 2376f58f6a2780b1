// Stand-in for the vendor receiver SDK's position: one store read through the nested views.
package com.velviro.gnss.sdk;

public class CHC_Position extends PropertyStore {

    public CHC_SatellitePosition getPos() {
        return new CHC_SatellitePosition(values);
    }

    public CHC_Precision getPrecision() {
        return new CHC_Precision(values);
    }

    public CHC_Time getTime() {
        return new CHC_Time(values);
    }

    public double getDiffAge() {
        return get("diffAge", double.class);
    }

    /** GPS week and second of week, known once a date has been read. */
    public int getWeek() {
        return get("week", int.class);
    }

    public double getSecond() {
        return get("second", double.class);
    }
}
