/*
 * Holds two counts from the receiver, satellites in view and satellites used, and moves them
 * between processes as an Android Parcelable. writeToParcel sends the two ints in a fixed order
 * that readFromParcel reads back, and CREATOR rebuilds an instance through the Parcel constructor.
 * The setters can change either count afterwards.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Satellites in view and satellites used in the fix.
 */
public class SatelliteNumber implements Parcelable {
    private int mSatNum;
    private int mSatUsedNum;

    public SatelliteNumber(int satNum, int satUsedNum) {
        mSatNum = satNum;
        mSatUsedNum = satUsedNum;
    }

    protected SatelliteNumber(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<SatelliteNumber> CREATOR = new Creator<SatelliteNumber>() {
        @Override
        public SatelliteNumber createFromParcel(Parcel in) {
            return new SatelliteNumber(in);
        }

        @Override
        public SatelliteNumber[] newArray(int size) {
            return new SatelliteNumber[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in the order writeToParcel writes, in-view count first; it can also refill an
     * existing object in place.
     */
    public void readFromParcel(Parcel in) {
        mSatNum = in.readInt();
        mSatUsedNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSatNum);
        dest.writeInt(mSatUsedNum);
    }

    public int getSatNum() {
        return mSatNum;
    }

    public void setSatNum(int satNum) {
        mSatNum = satNum;
    }

    public int getSatUsedNum() {
        return mSatUsedNum;
    }

    public void setSatUsedNum(int satUsedNum) {
        mSatUsedNum = satUsedNum;
    }
}
