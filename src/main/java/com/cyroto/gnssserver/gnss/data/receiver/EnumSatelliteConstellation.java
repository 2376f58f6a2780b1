package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Satellite systems. The order must stay that of GnssEnums.SatelliteConstellation, which decodes the
 * ordinal.
 */
public enum EnumSatelliteConstellation {
    SATELLITE_CONSTELLAION_GPS,
    SATELLITE_CONSTELLAION_GLONASS,
    SATELLITE_CONSTELLAION_CAMPUSE,
    SATELLITE_CONSTELLAION_SBAS,
    SATELLITE_CONSTELLAION_GALILEO
}
