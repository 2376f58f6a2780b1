/*
 * Wraps one uid string and moves it through a Parcel with writeString and readString.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unique id of the receiver.
 */
public class ReceiverDeviceUid implements Parcelable {
    /**
     * Null until set; a null is written and read back as null.
     */
    private String mDeviceUid;

    public ReceiverDeviceUid() {
    }

    /**
     * Used by CREATOR; the whole state is this single string.
     */
    protected ReceiverDeviceUid(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<ReceiverDeviceUid> CREATOR = new Creator<ReceiverDeviceUid>() {
        @Override
        public ReceiverDeviceUid createFromParcel(Parcel in) {
            return new ReceiverDeviceUid(in);
        }

        @Override
        public ReceiverDeviceUid[] newArray(int size) {
            return new ReceiverDeviceUid[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        mDeviceUid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDeviceUid);
    }

    public String getDeviceUid() {
        return mDeviceUid;
    }

    /**
     * No format or length check is applied.
     */
    public void setDeviceUid(String deviceUid) {
        mDeviceUid = deviceUid;
    }
}
