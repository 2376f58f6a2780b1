package com.cyroto.gnssserver.mocklocation;

/**
 * 解类型
 */
public enum SolutionType {
    /**
     * Codes are explicit and 3 is unassigned, so consumers read these numbers, not ordinals.
     */
    UNKNOWN(0),
    AUTONOMOUS(1),
    DGPS(2),
    FIXED(4),
    FLOAT(5),
    RTD(6),
    SBAS(7),
    EXCEPTION(8);

    private int code;

    SolutionType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
