/*
 * Keeps a GPS week and a second within that week as two ints, set by a constructor or read from a
 * Parcel, and exposes them only through getters.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * GPS week and second of the week.
 */
public class GpsTime implements Parcelable {
    private int mWeek;
    private int mSecond;

    public GpsTime() {
    }

    public GpsTime(int week, int second) {
        mWeek = week;
        mSecond = second;
    }

    protected GpsTime(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<GpsTime> CREATOR = new Creator<GpsTime>() {
        @Override
        public GpsTime createFromParcel(Parcel in) {
            return new GpsTime(in);
        }

        @Override
        public GpsTime[] newArray(int size) {
            return new GpsTime[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // Week is read before second to match writeToParcel. The no-argument constructor leaves
        // both at 0. The second is a whole int, so fractions of a second are not kept.
        mWeek = in.readInt();
        mSecond = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mWeek);
        dest.writeInt(mSecond);
    }

    public int getWeek() {
        return mWeek;
    }

    public int getSecond() {
        return mSecond;
    }
}
