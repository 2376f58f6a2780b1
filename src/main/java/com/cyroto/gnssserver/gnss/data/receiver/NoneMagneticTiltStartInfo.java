/*
 * Plain holder for the antenna height and data frequency of the start command. Unlike
 * NoneMagneticSetParams it has no control flag and does not implement Parcelable; fresh values are
 * 0.0 and null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Parameters of the command that starts the tilt survey without magnetometer.
 */
public class NoneMagneticTiltStartInfo {
    private double mAntennaHeight;
    private EnumDataFrequency mFrequency;

    public double getAntennaHeight() {
        return mAntennaHeight;
    }

    public void setAntennaHeight(double antennaHeight) {
        mAntennaHeight = antennaHeight;
    }

    public EnumDataFrequency getFrequency() {
        return mFrequency;
    }

    public void setFrequency(EnumDataFrequency frequency) {
        mFrequency = frequency;
    }
}
