/*
 * Moves one distance and inclination pair between processes as two doubles, distance first;
 * readFromParcel and writeToParcel must keep that order or the two values swap.
 */
package com.cyroto.gnssserver.gnss.data.rangefinder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One measurement: distance and inclination as the device reports them.
 */
public class RangeFinderResult implements Parcelable {
    private double mDistance;
    private double mInclination;

    /**
     * Both values start at 0.0 until they are set or read from a Parcel.
     */
    public RangeFinderResult() {
    }

    protected RangeFinderResult(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<RangeFinderResult> CREATOR = new Creator<RangeFinderResult>() {
        @Override
        public RangeFinderResult createFromParcel(Parcel in) {
            return new RangeFinderResult(in);
        }

        @Override
        public RangeFinderResult[] newArray(int size) {
            return new RangeFinderResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the doubles back in write order; because both fields are primitives, no null marker is
     * needed.
     */
    public void readFromParcel(Parcel in) {
        mDistance = in.readDouble();
        mInclination = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mDistance);
        dest.writeDouble(mInclination);
    }

    public double getDistance() {
        return mDistance;
    }

    /**
     * Stored as given, with no unit conversion or range check.
     */
    public void setDistance(double distance) {
        mDistance = distance;
    }

    public double getInclination() {
        return mInclination;
    }

    public void setInclination(double inclination) {
        mInclination = inclination;
    }
}
