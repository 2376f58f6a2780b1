/*
 * Holds five precision values of a fix as doubles, set once through the constructor and sent
 * through a Parcel. There are no setters, so the values change only when readFromParcel refills
 * the object. Both parcel methods handle the doubles in the same order: horizontal, vertical,
 * latitude, longitude, then flpre.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Precision of a fix: horizontal, vertical, latitude, longitude and 3D, in metres.
 */
public class SatellitePrecision implements Parcelable {
    /**
     * All five are 0.0 after the no-arg constructor.
     */
    private double mHpre;
    private double mVpre;
    private double mLatPre;
    private double mLngPre;
    private double mFlpre;

    public SatellitePrecision() {
    }

    public SatellitePrecision(double hpre,
            double vpre,
            double latPre,
            double lngPre,
            double flpre) {
        mHpre = hpre;
        mVpre = vpre;
        mLatPre = latPre;
        mLngPre = lngPre;
        mFlpre = flpre;
    }

    protected SatellitePrecision(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<SatellitePrecision> CREATOR = new Creator<SatellitePrecision>() {
        @Override
        public SatellitePrecision createFromParcel(Parcel in) {
            return new SatellitePrecision(in);
        }

        @Override
        public SatellitePrecision[] newArray(int size) {
            return new SatellitePrecision[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads must stay in the order of writeToParcel; because every field is a double, swapping two
     * lines would not fail but would quietly exchange the values.
     */
    public void readFromParcel(Parcel in) {
        mHpre = in.readDouble();
        mVpre = in.readDouble();
        mLatPre = in.readDouble();
        mLngPre = in.readDouble();
        mFlpre = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mHpre);
        dest.writeDouble(mVpre);
        dest.writeDouble(mLatPre);
        dest.writeDouble(mLngPre);
        dest.writeDouble(mFlpre);
    }

    public double getHpre() {
        return mHpre;
    }

    public double getVpre() {
        return mVpre;
    }

    public double getLatPre() {
        return mLatPre;
    }

    public double getLngPre() {
        return mLngPre;
    }

    public double getFlpre() {
        return mFlpre;
    }
}
