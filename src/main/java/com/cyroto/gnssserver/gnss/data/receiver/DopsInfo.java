/*
 * Holds five precision values (HDOP, VDOP, TDOP, PDOP and RMS), set once by the constructor or
 * read from a Parcel, and exposes them through getters only. The Parcel format is five doubles in
 * that fixed order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Dilutions of precision.
 */
public class DopsInfo implements Parcelable {
    private double mHdop;
    private double mVdop;
    private double mTdop;
    private double mPdop;
    private double mRms;

    /**
     * The arguments follow the same order as the Parcel layout and are stored without checks.
     */
    public DopsInfo(double hdop, double vdop, double tdop, double pdop, double rms) {
        mHdop = hdop;
        mVdop = vdop;
        mTdop = tdop;
        mPdop = pdop;
        mRms = rms;
    }

    protected DopsInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<DopsInfo> CREATOR = new Creator<DopsInfo>() {
        @Override
        public DopsInfo createFromParcel(Parcel in) {
            return new DopsInfo(in);
        }

        @Override
        public DopsInfo[] newArray(int size) {
            return new DopsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The reading order must equal the write order; all five values are doubles, so a mismatch
     * would shift them without any error.
     */
    public void readFromParcel(Parcel in) {
        mHdop = in.readDouble();
        mVdop = in.readDouble();
        mTdop = in.readDouble();
        mPdop = in.readDouble();
        mRms = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mHdop);
        dest.writeDouble(mVdop);
        dest.writeDouble(mTdop);
        dest.writeDouble(mPdop);
        dest.writeDouble(mRms);
    }

    public double getHdop() {
        return mHdop;
    }

    public double getVdop() {
        return mVdop;
    }

    public double getTdop() {
        return mTdop;
    }

    public double getPdop() {
        return mPdop;
    }

    /**
     * RMS comes last in both the constructor and the Parcel.
     */
    public double getRms() {
        return mRms;
    }
}
