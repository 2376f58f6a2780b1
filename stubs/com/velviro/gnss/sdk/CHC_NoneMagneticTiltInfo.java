// Stand-in for the vendor receiver SDK's non-magnetic tilt survey result.
package com.velviro.gnss.sdk;

public class CHC_NoneMagneticTiltInfo extends PropertyStore {

    public short getControlStatus() {
        return get("controlStatus", short.class);
    }

    public double getSecond() {
        return get("second", double.class);
    }

    public int getWeek() {
        return get("week", int.class);
    }

    public int getBTiltMeasure() {
        return get("bTiltMeasure", int.class);
    }

    public double getVar_E() {
        return get("var_E", double.class);
    }

    public double getVar_N() {
        return get("var_N", double.class);
    }

    public double getVar_U() {
        return get("var_U", double.class);
    }

    public double getVar_tilt() {
        return get("var_tilt", double.class);
    }

    public double getVar_direct() {
        return get("var_direct", double.class);
    }

    public double getLatitude() {
        return get("latitude", double.class);
    }

    public double getLontitude() {
        return get("lontitude", double.class);
    }

    public double getHeight() {
        return get("height", double.class);
    }

    public CHC_SOLVE_STATUS getSolveStatus() {
        return get("solveStatus", CHC_SOLVE_STATUS.class);
    }

    public double getHeightOffset() {
        return get("heightOffset", double.class);
    }

    public double getDiffAge() {
        return get("diffAge", double.class);
    }

    public double getPitch() {
        return get("pitch", double.class);
    }

    public double getRoll() {
        return get("roll", double.class);
    }

    public double getHeading() {
        return get("heading", double.class);
    }

    public CHC_Time getTime() {
        return new CHC_Time(values);
    }

    public CHC_Precision getPrecision() {
        return new CHC_Precision(values);
    }
}
