/*
 * Stores the origin and spacing of a geoid grid as four public doubles and copies them to and from
 * a Parcel. The order is latitude origin, longitude origin, latitude spacing, longitude spacing.
 * writeToParcel and readFromParcel must keep that order, because doubles carry no tags and a swap
 * would silently exchange values instead of failing.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Geoid grid of RTCM3 messages 1023/1024.
 */
public class GeoidModelInfo implements Parcelable {
    public double latOrigin;
    public double lonOrigin;
    public double latSpacing;
    public double lonSpacing;

    public GeoidModelInfo() {
    }

    protected GeoidModelInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<GeoidModelInfo> CREATOR = new Creator<GeoidModelInfo>() {
        @Override
        public GeoidModelInfo createFromParcel(Parcel in) {
            return new GeoidModelInfo(in);
        }

        @Override
        public GeoidModelInfo[] newArray(int size) {
            return new GeoidModelInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        latOrigin = in.readDouble();
        lonOrigin = in.readDouble();
        latSpacing = in.readDouble();
        lonSpacing = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latOrigin);
        dest.writeDouble(lonOrigin);
        dest.writeDouble(latSpacing);
        dest.writeDouble(lonSpacing);
    }
}
