/*
 * Carries one magnetometer reading as three public doubles and copies them to and from a Parcel in
 * x, y, z order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Magnetometer reading.
 */
public class MagnetometerInfo implements Parcelable {
    public double x;
    public double y;
    public double z;

    public MagnetometerInfo() {
    }

    protected MagnetometerInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<MagnetometerInfo> CREATOR = new Creator<MagnetometerInfo>() {
        @Override
        public MagnetometerInfo createFromParcel(Parcel in) {
            return new MagnetometerInfo(in);
        }

        @Override
        public MagnetometerInfo[] newArray(int size) {
            return new MagnetometerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // The reads must keep the x, y, z order of writeToParcel. Doubles carry no tags, so a swap
        // would silently exchange axes rather than raise an error.
        x = in.readDouble();
        y = in.readDouble();
        z = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(x);
        dest.writeDouble(y);
        dest.writeDouble(z);
    }
}
