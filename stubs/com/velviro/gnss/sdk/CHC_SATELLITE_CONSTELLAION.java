// Stand-in for the vendor receiver SDK's constellation enum (the first five in the order of the project's EnumSatelliteConstellation).
package com.velviro.gnss.sdk;

public enum CHC_SATELLITE_CONSTELLAION {
    CHC_SATELLITE_CONSTELLAION_GPS,
    CHC_SATELLITE_CONSTELLAION_GLONASS,
    CHC_SATELLITE_CONSTELLAION_CAMPASE,
    CHC_SATELLITE_CONSTELLAION_SBAS,
    CHC_SATELLITE_CONSTELLAION_GALILEO,
    CHC_SATELLITE_CONSTELLAION_QZSS,
    /** The same system as CAMPASE; satellites are reported under CAMPASE. */
    CHC_SATELLITE_CONSTELLAION_BEIDOU
}
