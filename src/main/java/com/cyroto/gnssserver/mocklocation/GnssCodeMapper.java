/*
 * Translates receiver codes into the numbers written into mock location extras. A satellite's
 * constellation ordinal becomes a PRN offset and a Constellation code, and a solve status code
 * becomes a SolutionType code. Each lookup first turns the int into an enum, then switches on it,
 * and any value not listed falls to the default branch.
 */
package com.cyroto.gnssserver.mocklocation;

import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.data.GnssEnums.SatelliteConstellation;

/**
 * 负责 GNSS 状态码和卫星系统类型的转换
 */
public class GnssCodeMapper {

    /**
     * 根据卫星星座类型获取 PRN 偏移量
     */
    static int getConstellationOffset(int constellationCode) {
        // fillExtras adds this offset to the raw PRN; for example, GLONASS PRN 5 becomes 69, while
        // GPS and any unlisted constellation keep their PRN unchanged.
        SatelliteConstellation constellation = SatelliteConstellation.fromOrdinal(constellationCode);
        switch (constellation) {
            case SATELLITE_CONSTELLAION_GLONASS:
                return 64;
            case SATELLITE_CONSTELLAION_SBAS:
                return 32;
            case SATELLITE_CONSTELLAION_CAMPUSE:
                return 128;
            case SATELLITE_CONSTELLAION_GALILEO:
                return 96;
            default:
                return 0;
        }
    }

    /**
     * 根据 GNSS 解状态码获取解类型代码
     */
    static int getSolutionTypeCode(int solveStatusCode) {
        // Several statuses share one code: float, wide and COS all give FLOAT (5), and the three
        // STAR statuses give EXCEPTION (8). Any status not listed yields AUTONOMOUS (1).
        EnumSolveStatus status = EnumSolveStatus.valueOf(solveStatusCode);
        switch (status) {
            case SOLVE_STATUS_FIX:
                return SolutionType.FIXED.getCode();
            case SOLVE_STATUS_FLOAT:
            case SOLVE_STATUS_WIDE:
            case SOLVE_STATUS_COS:
                return SolutionType.FLOAT.getCode();
            case SOLVE_STATUS_RTD:
            case SOLVE_STATUS_DIFF:
                return SolutionType.RTD.getCode();
            case SOLVE_STATUS_WAAS:
                return SolutionType.SBAS.getCode();
            case SOLVE_STATUS_NONE:
            case SOLVE_STATUS_BASE_WRONG:
            case SOLVE_STATUS_SEARCH_SAT:
                return SolutionType.UNKNOWN.getCode();
            case SOLVE_STATUS_STAR_TIMEOUT:
            case SOLVE_STATUS_STAR_OUTAREA:
            case SOLVE_STATUS_STAR_SERVER_ERR:
                return SolutionType.EXCEPTION.getCode();
            default:
                return SolutionType.AUTONOMOUS.getCode();
        }
    }

    /**
     * 将卫星星座类型映射为星座类型码
     */
    static int getConstellationId(int constellationCode) {
        // CAMPUSE maps to the BeiDou code (5); GPS and any unlisted constellation both yield the
        // GPS code (1).
        SatelliteConstellation constellation = SatelliteConstellation.fromOrdinal(constellationCode);
        switch (constellation) {
            case SATELLITE_CONSTELLAION_GPS:
                return Constellation.GPS.getCode();
            case SATELLITE_CONSTELLAION_GLONASS:
                return Constellation.GLONASS.getCode();
            case SATELLITE_CONSTELLAION_SBAS:
                return Constellation.SBAS.getCode();
            case SATELLITE_CONSTELLAION_CAMPUSE:
                return Constellation.BeiDou.getCode();
            case SATELLITE_CONSTELLAION_GALILEO:
                return Constellation.GALILEO.getCode();
            default:
                return Constellation.GPS.getCode();
        }
    }
}
