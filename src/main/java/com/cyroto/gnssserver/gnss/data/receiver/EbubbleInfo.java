/*
 * Carries a two-axis tilt reading across processes as two doubles, x before y.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Electronic bubble reading: tilt in x and y, in degrees.
 */
public class EbubbleInfo implements Parcelable {
    /**
     * Public and unchecked; both axes start at 0.0.
     */
    public double x;
    public double y;

    public EbubbleInfo() {
    }

    protected EbubbleInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<EbubbleInfo> CREATOR = new Creator<EbubbleInfo>() {
        @Override
        public EbubbleInfo createFromParcel(Parcel in) {
            return new EbubbleInfo(in);
        }

        @Override
        public EbubbleInfo[] newArray(int size) {
            return new EbubbleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read x, then y, the order writeToParcel writes them; a swap would exchange the axes
     * without error.
     */
    public void readFromParcel(Parcel in) {
        x = in.readDouble();
        y = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No scaling is applied; the values cross the Parcel as stored.
        dest.writeDouble(x);
        dest.writeDouble(y);
    }
}
