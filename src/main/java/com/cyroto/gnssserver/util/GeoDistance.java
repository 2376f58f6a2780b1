/*
 * Haversine distance in metres between two points given as longitude and latitude in degrees, on a
 * sphere of the equatorial radius 6378137 m.
 */
package com.cyroto.gnssserver.util;

public class GeoDistance {
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * Great-circle distance in metres between two points given in degrees (haversine).
     */
    public static double calculateDistance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Rounding can push sqrt(a) just above 1, where asin would return NaN.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
