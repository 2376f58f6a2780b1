/*
 * Plain holder of a datum transformation: two names and seven doubles in public fields, filled by
 * CmdConverter.fillTransformInfo and sent through a Parcel. Both parcel methods keep the same
 * order, names first and then dx through ds.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Datum transformation of RTCM3 messages 1021/1022.
 */
public class TransformInfo implements Parcelable {
    /**
     * Public and mutable, so callers write them directly; null names survive the parcel as null.
     */
    public String sourceName;
    public String targetName;
    public double dx;
    public double dy;
    public double dz;
    public double rx;
    public double ry;
    public double rz;
    public double ds;

    public TransformInfo() {
    }

    protected TransformInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<TransformInfo> CREATOR = new Creator<TransformInfo>() {
        @Override
        public TransformInfo createFromParcel(Parcel in) {
            return new TransformInfo(in);
        }

        @Override
        public TransformInfo[] newArray(int size) {
            return new TransformInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills this object in place, so one instance can be reused for repeated reads.
     */
    public void readFromParcel(Parcel in) {
        sourceName = in.readString();
        targetName = in.readString();
        dx = in.readDouble();
        dy = in.readDouble();
        dz = in.readDouble();
        rx = in.readDouble();
        ry = in.readDouble();
        rz = in.readDouble();
        ds = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceName);
        dest.writeString(targetName);
        dest.writeDouble(dx);
        dest.writeDouble(dy);
        dest.writeDouble(dz);
        dest.writeDouble(rx);
        dest.writeDouble(ry);
        dest.writeDouble(rz);
        dest.writeDouble(ds);
    }
}
