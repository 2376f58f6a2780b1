/*
 * Bundles a fix's Time, GpsTime, satellite position, satellite precision and diff age. The Parcel
 * form is four nested Parcelables followed by one double. readFromParcel replaces the four objects
 * with whatever the Parcel holds, so they are null whenever nulls were written. Getters hand out
 * the stored objects themselves.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One fix. The no-arg constructor fills every part with an empty one, so a fresh instance
 * reads as GPS second 0.
 */
public class PositionInfo implements Parcelable {
    /**
     * Field initializers run before any constructor body, so the Parcel constructor also builds
     * these four objects before readFromParcel replaces them.
     */
    private Time mTime = new Time();
    private GpsTime mGpsTime = new GpsTime();
    private SatellitePosition mSatellitePosition = new SatellitePosition();
    private SatellitePrecision mSatellitePrecision = new SatellitePrecision();
    private double mDiffAge;

    public PositionInfo() {
    }

    /**
     * Stores the four references as given, with no null checks or copies. A null here is written
     * as a null marker and comes back null.
     */
    public PositionInfo(Time time,
            GpsTime gpsTime,
            SatellitePosition satellitePosition,
            SatellitePrecision satellitePrecision,
            double diffAge) {
        mTime = time;
        mGpsTime = gpsTime;
        mSatellitePosition = satellitePosition;
        mSatellitePrecision = satellitePrecision;
        mDiffAge = diffAge;
    }

    protected PositionInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<PositionInfo> CREATOR = new Creator<PositionInfo>() {
        @Override
        public PositionInfo createFromParcel(Parcel in) {
            return new PositionInfo(in);
        }

        @Override
        public PositionInfo[] newArray(int size) {
            return new PositionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each nested read uses that class's loader. The order must match writeToParcel: Time,
     * GpsTime, SatellitePosition, SatellitePrecision, then the double.
     */
    public void readFromParcel(Parcel in) {
        mTime = in.readParcelable(Time.class.getClassLoader());
        mGpsTime = in.readParcelable(GpsTime.class.getClassLoader());
        mSatellitePosition = in.readParcelable(SatellitePosition.class.getClassLoader());
        mSatellitePrecision = in.readParcelable(SatellitePrecision.class.getClassLoader());
        mDiffAge = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mTime, flags);
        dest.writeParcelable(mGpsTime, flags);
        dest.writeParcelable(mSatellitePosition, flags);
        dest.writeParcelable(mSatellitePrecision, flags);
        dest.writeDouble(mDiffAge);
    }

    public Time getTime() {
        return mTime;
    }

    public GpsTime getGpsTime() {
        return mGpsTime;
    }

    public SatellitePosition getSatellitePosition() {
        return mSatellitePosition;
    }

    public SatellitePrecision getSatellitePrecision() {
        return mSatellitePrecision;
    }

    public double getDiffAge() {
        return mDiffAge;
    }
}
