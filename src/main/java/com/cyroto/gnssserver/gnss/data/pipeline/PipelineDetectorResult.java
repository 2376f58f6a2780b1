/*
 * Holds one locator reading and moves it across processes as a Parcelable. writeToParcel writes
 * depth (double), frequency and locate current (ints), gain (double) and mode (int).
 * readFromParcel reads that mixed sequence in the same order; swapping a double and an int would
 * misread every later field, since a Parcel stores no field names. A new instance holds zeros
 * until setters fill it.
 */
package com.cyroto.gnssserver.gnss.data.pipeline;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One locator reading: depth in metres, signal frequency, locate current, locator gain and mode.
 */
public class PipelineDetectorResult implements Parcelable {
    private double mDepth;
    /**
     * Frequency, current and mode are whole numbers, while depth and gain are doubles. The setters
     * store values without checks.
     */
    private int mFrequency;
    private int mLocateCurrent;
    private double mLocatorGain;
    private int mMode;

    public PipelineDetectorResult() {
    }

    protected PipelineDetectorResult(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<PipelineDetectorResult> CREATOR = new Creator<PipelineDetectorResult>() {
        @Override
        public PipelineDetectorResult createFromParcel(Parcel in) {
            return new PipelineDetectorResult(in);
        }

        @Override
        public PipelineDetectorResult[] newArray(int size) {
            return new PipelineDetectorResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public so an existing instance can be refilled from a parcel. It overwrites all five fields
     * in write order.
     */
    public void readFromParcel(Parcel in) {
        mDepth = in.readDouble();
        mFrequency = in.readInt();
        mLocateCurrent = in.readInt();
        mLocatorGain = in.readDouble();
        mMode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mDepth);
        dest.writeInt(mFrequency);
        dest.writeInt(mLocateCurrent);
        dest.writeDouble(mLocatorGain);
        dest.writeInt(mMode);
    }

    public double getDepth() {
        return mDepth;
    }

    public void setDepth(double depth) {
        mDepth = depth;
    }

    public int getFrequency() {
        return mFrequency;
    }

    public void setFrequency(int frequency) {
        mFrequency = frequency;
    }

    public int getLocateCurrent() {
        return mLocateCurrent;
    }

    public void setLocateCurrent(int locateCurrent) {
        mLocateCurrent = locateCurrent;
    }

    public double getLocatorGain() {
        return mLocatorGain;
    }

    public void setLocatorGain(double locatorGain) {
        mLocatorGain = locatorGain;
    }

    public int getMode() {
        return mMode;
    }

    /**
     * Stored as given; this class attaches no meaning to particular mode numbers.
     */
    public void setMode(int mode) {
        mMode = mode;
    }
}
