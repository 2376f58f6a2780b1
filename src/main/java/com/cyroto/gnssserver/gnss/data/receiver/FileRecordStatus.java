/*
 * Wraps a single EnumFileRecordStatus so it can cross a process boundary. The value is fixed at
 * construction or filled from a Parcel, and it can then only be read through the getter. The
 * Parcel form is one int, which is the ordinal, or -1 for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one EnumFileRecordStatus across processes.
 */
public class FileRecordStatus implements Parcelable {
    private EnumFileRecordStatus mEnumFileRecordStatus;

    public FileRecordStatus(EnumFileRecordStatus enumFileRecordStatus) {
        mEnumFileRecordStatus = enumFileRecordStatus;
    }

    protected FileRecordStatus(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<FileRecordStatus> CREATOR = new Creator<FileRecordStatus>() {
        @Override
        public FileRecordStatus createFromParcel(Parcel in) {
            return new FileRecordStatus(in);
        }

        @Override
        public FileRecordStatus[] newArray(int size) {
            return new FileRecordStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        int n = in.readInt();
        // Reverses writeToParcel: -1 becomes null, and any other number indexes values(). The
        // sender and receiver must therefore share the same constant order, or the index throws or
        // names the wrong status.
        mEnumFileRecordStatus = n == -1 ? null : EnumFileRecordStatus.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnumFileRecordStatus == null ? -1 : mEnumFileRecordStatus.ordinal());
    }

    public EnumFileRecordStatus getEnumFileRecordStatus() {
        return mEnumFileRecordStatus;
    }
}
