/*
 * Pairs a message number with its raw bytes and sends both through a Parcel.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One RTCM3 message: its number and its frame.
 */
public class TransmissionInfo implements Parcelable {
    private int mCmdId;
    private byte[] mData;

    public TransmissionInfo() {
    }

    /**
     * Keeps the caller's array itself, not a copy, and getData returns that same reference, so
     * later changes to the array show here.
     */
    public TransmissionInfo(int cmdId, byte[] data) {
        mCmdId = cmdId;
        mData = data;
    }

    protected TransmissionInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<TransmissionInfo> CREATOR = new Creator<TransmissionInfo>() {
        @Override
        public TransmissionInfo createFromParcel(Parcel in) {
            return new TransmissionInfo(in);
        }

        @Override
        public TransmissionInfo[] newArray(int size) {
            return new TransmissionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        mCmdId = in.readInt();
        // createByteArray reads the length prefix that writeByteArray wrote; a null array, written
        // as length -1, comes back as null.
        mData = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCmdId);
        dest.writeByteArray(mData);
    }

    public int getCmdId() {
        return mCmdId;
    }

    public byte[] getData() {
        return mData;
    }
}
