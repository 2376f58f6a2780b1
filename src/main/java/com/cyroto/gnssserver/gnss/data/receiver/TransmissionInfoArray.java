/*
 * Wraps an array of TransmissionInfo so the whole set travels in one Parcel. Each element is
 * written through its own writeToParcel and rebuilt with TransmissionInfo.CREATOR.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The RTCM3 messages found in a block of correction data.
 */
public class TransmissionInfoArray implements Parcelable {
    /**
     * Starts empty rather than null, so getInfos on a default instance returns a zero-length
     * array.
     */
    private TransmissionInfo[] mInfos = new TransmissionInfo[0];

    public TransmissionInfoArray() {
    }

    public TransmissionInfoArray(TransmissionInfo[] infos) {
        mInfos = infos;
    }

    protected TransmissionInfoArray(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<TransmissionInfoArray> CREATOR = new Creator<TransmissionInfoArray>() {
        @Override
        public TransmissionInfoArray createFromParcel(Parcel in) {
            return new TransmissionInfoArray(in);
        }

        @Override
        public TransmissionInfoArray[] newArray(int size) {
            return new TransmissionInfoArray[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // A null array written by writeTypedArray reads back as null and replaces the empty
        // default.
        mInfos = in.createTypedArray(TransmissionInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(mInfos, flags);
    }

    public TransmissionInfo[] getInfos() {
        return mInfos;
    }
}
