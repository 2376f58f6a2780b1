/*
 * Wraps a single EnumWorkWay so it can pass as a Parcelable. The value is set by the constructor
 * or by readFromParcel and is only read afterwards.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one EnumWorkWay across processes.
 */
public class WorkWay implements Parcelable {
    private EnumWorkWay mEnumWorkWay;

    public WorkWay(EnumWorkWay enumWorkWay) {
        mEnumWorkWay = enumWorkWay;
    }

    protected WorkWay(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<WorkWay> CREATOR = new Creator<WorkWay>() {
        @Override
        public WorkWay createFromParcel(Parcel in) {
            return new WorkWay(in);
        }

        @Override
        public WorkWay[] newArray(int size) {
            return new WorkWay[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        int n = in.readInt();
        // The ordinal round trip stores null as -1; any other number indexes EnumWorkWay's
        // constants, which must keep the same order on both ends.
        mEnumWorkWay = n == -1 ? null : EnumWorkWay.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnumWorkWay == null ? -1 : mEnumWorkWay.ordinal());
    }

    public EnumWorkWay getEnumWorkWay() {
        return mEnumWorkWay;
    }
}
