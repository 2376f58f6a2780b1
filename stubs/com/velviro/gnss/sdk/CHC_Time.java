// Stand-in for the vendor receiver SDK's UTC time.
package com.velviro.gnss.sdk;

import java.util.Map;

public class CHC_Time extends PropertyStore {

    CHC_Time(Map<String, Object> values) {
        super(values);
    }

    public int getYear() {
        return get("year", int.class);
    }

    public int getMonth() {
        return get("month", int.class);
    }

    public int getDay() {
        return get("day", int.class);
    }

    public int getHour() {
        return get("hour", int.class);
    }

    public int getMin() {
        return get("min", int.class);
    }

    public int getSec() {
        return get("sec", int.class);
    }
}
