/*
 * Wraps a single RangeFinderConnectStatus so it can cross processes, encoding it as one int that
 * holds the ordinal or -1.
 */
package com.cyroto.gnssserver.gnss.data.rangefinder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Range finder link state; DISCONNECT until a connect is asked for.
 */
public class RangeFinderStatus implements Parcelable {
    /**
     * This default applies only to the no-arg constructor; the Parcel constructor overwrites it
     * and sets it to null when -1 arrives.
     */
    private RangeFinderConnectStatus mConnectStatus = RangeFinderConnectStatus.DISCONNECT;

    public RangeFinderStatus() {
    }

    protected RangeFinderStatus(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<RangeFinderStatus> CREATOR = new Creator<RangeFinderStatus>() {
        @Override
        public RangeFinderStatus createFromParcel(Parcel in) {
            return new RangeFinderStatus(in);
        }

        @Override
        public RangeFinderStatus[] newArray(int size) {
            return new RangeFinderStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // The status travels by ordinal, with -1 meaning null.
        int n = in.readInt();
        mConnectStatus = n == -1 ? null : RangeFinderConnectStatus.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With the current declaration order, DISCONNECT is written as 2 and CONNECT_FAILE as 4;
        // reordering the enum changes what each int means.
        dest.writeInt(mConnectStatus == null ? -1 : mConnectStatus.ordinal());
    }

    public RangeFinderConnectStatus getConnectStatus() {
        return mConnectStatus;
    }

    /**
     * Null is allowed and round-trips as -1.
     */
    public void setConnectStatus(RangeFinderConnectStatus connectStatus) {
        mConnectStatus = connectStatus;
    }
}
