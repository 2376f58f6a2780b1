// Stand-in for the QX correction SDK's com.pop.android.common.util.NmeaLocationConversion.
package com.pop.android.common.util;

public class NmeaLocationConversion {
    /** NMEA ddmm.mmmm (or dddmm.mmmm) to decimal degrees. */
    public static double nmeaToDot(String nmea) {
        double v = Double.parseDouble(nmea);
        int deg = (int) (v / 100);
        return deg + (v - deg * 100) / 60;
    }
}
