/*
 * Turns the SDK's non-magnetic tilt readings, tilt settings and support type into server objects.
 * Tilt info is a field-by-field copy in which CmdConverter translates control status, time, solve
 * status and precision. The set-params method reads its values out of arrays, and the support-type
 * switch falls back to not supported. Only convertTiltInfo tolerates a null argument.
 */
package com.cyroto.gnssserver.receiver.convert;

import com.velviro.gnss.sdk.CHC_DATA_FREQUENCY;
import com.velviro.gnss.sdk.CHC_NONE_MAGNETIC_SUPPORT_TYPE;
import com.velviro.gnss.sdk.CHC_NoneMagneticTiltInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNoneMagneticSupportType;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticSetParams;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltInfo;

public class NoneMagneticConverter {
    
    /**
     * Returns null for a null reading. Otherwise week and second, the per-axis variances,
     * position, attitude angles, height offset and differential age are copied unchanged, with no
     * unit conversion.
     */
    public static NoneMagneticTiltInfo convertTiltInfo(CHC_NoneMagneticTiltInfo chcTiltInfo) {
        if (chcTiltInfo == null) {
            return null;
        }
        NoneMagneticTiltInfo tiltInfo = new NoneMagneticTiltInfo();
        tiltInfo.setControlStatus(CmdConverter.toControlStatus(chcTiltInfo.getControlStatus()));
        tiltInfo.setSecond(chcTiltInfo.getSecond());
        tiltInfo.setWeek(chcTiltInfo.getWeek());
        tiltInfo.setBTiltMeasure(chcTiltInfo.getBTiltMeasure());
        tiltInfo.setVarE(chcTiltInfo.getVar_E());
        tiltInfo.setVarN(chcTiltInfo.getVar_N());
        tiltInfo.setVarU(chcTiltInfo.getVar_U());
        tiltInfo.setVarTilt(chcTiltInfo.getVar_tilt());
        tiltInfo.setVarDirect(chcTiltInfo.getVar_direct());
        tiltInfo.setLatitude(chcTiltInfo.getLatitude());
        tiltInfo.setLontitude(chcTiltInfo.getLontitude());
        tiltInfo.setHeight(chcTiltInfo.getHeight());
        tiltInfo.setTime(CmdConverter.toTime(chcTiltInfo.getTime()));
        tiltInfo.setSolveStatus(CmdConverter.toSolveStatus(chcTiltInfo.getSolveStatus()));
        tiltInfo.setSatellitePrecision(CmdConverter.toSatellitePrecision(chcTiltInfo.getPrecision()));
        tiltInfo.setHeightOffset(chcTiltInfo.getHeightOffset());
        tiltInfo.setDiffAge(chcTiltInfo.getDiffAge());
        tiltInfo.setPitch(chcTiltInfo.getPitch());
        tiltInfo.setRoll(chcTiltInfo.getRoll());
        tiltInfo.setHeading(chcTiltInfo.getHeading());
        return tiltInfo;
    }

    /**
     * Only element 0 of each array is read, so all three arrays must be non-null and hold at least
     * one element, or an exception is thrown. For example, chcStatus {1}, chcHeight {1.8} and a
     * one-element frequency array give the control status CmdConverter maps 1 to, an antenna
     * height of 1.8 and the matching frequency.
     */
    public static NoneMagneticSetParams convertSetParams(short[] chcStatus, double[] chcHeight, CHC_DATA_FREQUENCY[] chcDataFrequency) {
        NoneMagneticSetParams setParams = new NoneMagneticSetParams();
        setParams.setControlStatus(CmdConverter.toControlStatus(chcStatus[0]));
        setParams.setAntennaHeight(chcHeight[0]);
        setParams.setFrequency(CmdConverter.toFrequency(chcDataFrequency[0]));
        return setParams;
    }

    public static EnumNoneMagneticSupportType convertSupportType(CHC_NONE_MAGNETIC_SUPPORT_TYPE chcSupportType) {
        switch (chcSupportType) {

            case CHC_NONE_MAGNETIC_SUPPORT_NOT_SUPPORT:
                return EnumNoneMagneticSupportType.CHC_NONE_MAGNETIC_SUPPORT_NOT_SUPPORT;

            case CHC_NONE_MAGNETIC_SUPPORT_WALK:
                return EnumNoneMagneticSupportType.CHC_NONE_MAGNETIC_SUPPORT_WALK;

            case CHC_NONE_MAGNETIC_SUPPORT_SHAKE:
                return EnumNoneMagneticSupportType.CHC_NONE_MAGNETIC_SUPPORT_SHAKE;

            // Unknown values fall back to not supported; a null argument throws
            // NullPointerException from the switch.
            default:
                return EnumNoneMagneticSupportType.CHC_NONE_MAGNETIC_SUPPORT_NOT_SUPPORT;
        }
    }
    
}
