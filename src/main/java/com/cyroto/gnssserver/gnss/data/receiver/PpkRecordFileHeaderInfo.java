/*
 * Public point name and antenna height, written to a Parcel as a string then a double and read
 * back in that order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Header of a PPK raw data file.
 */
public class PpkRecordFileHeaderInfo implements Parcelable {
    /**
     * May be null; writeString and readString carry null through unchanged.
     */
    public String pointName;
    /**
     * Defaults to 0.0 until set, and no range check is applied.
     */
    public double antennaHeight;

    public PpkRecordFileHeaderInfo() {
    }

    protected PpkRecordFileHeaderInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<PpkRecordFileHeaderInfo> CREATOR = new Creator<PpkRecordFileHeaderInfo>() {
        @Override
        public PpkRecordFileHeaderInfo createFromParcel(Parcel in) {
            return new PpkRecordFileHeaderInfo(in);
        }

        @Override
        public PpkRecordFileHeaderInfo[] newArray(int size) {
            return new PpkRecordFileHeaderInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror writeToParcel with the string first, since the Parcel holds no field names.
     */
    public void readFromParcel(Parcel in) {
        pointName = in.readString();
        antennaHeight = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pointName);
        dest.writeDouble(antennaHeight);
    }
}
