/*
 * Numeric constellation codes from 1 to 9, returned by GnssCodeMapper.getConstellationId for the
 * satellitesTypeSystem extra.
 */
package com.cyroto.gnssserver.mocklocation;

/**
 * 星座类型码
 */
public enum Constellation {
    GPS(1),
    GLONASS(2),
    SBAS(3),
    GALILEO(4),
    BeiDou(5),
    QZSS(6),
    RTX(7),
    TERIAsat(8),
    IRNSS(9);

    private int code;

    Constellation(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
