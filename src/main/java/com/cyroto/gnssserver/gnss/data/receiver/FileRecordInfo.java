/*
 * Holds a recording rate and a file name as public fields and moves them between processes as a
 * Parcelable. CREATOR builds each instance through the Parcel constructor, which fills it with
 * readFromParcel, so the read order there has to mirror writeToParcel.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw data recording settings.
 */
public class FileRecordInfo implements Parcelable {
    public EnumDataFrequency frequency;
    public String fileName;

    public FileRecordInfo() {
    }

    protected FileRecordInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<FileRecordInfo> CREATOR = new Creator<FileRecordInfo>() {
        @Override
        public FileRecordInfo createFromParcel(Parcel in) {
            return new FileRecordInfo(in);
        }

        @Override
        public FileRecordInfo[] newArray(int size) {
            return new FileRecordInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        int n = in.readInt();
        // An index outside EnumDataFrequency.values() throws here, so the sender must use the same
        // constant order.
        frequency = n == -1 ? null : EnumDataFrequency.values()[n];
        fileName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null rate is written as -1; any other rate is written as its ordinal, so reordering
        // the enum changes what a stored number means.
        dest.writeInt(frequency == null ? -1 : frequency.ordinal());
        dest.writeString(fileName);
    }
}
