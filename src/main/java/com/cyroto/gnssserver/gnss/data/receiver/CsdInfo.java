/*
 * Wraps the modem's dial-up phone number for Parcel transfer as a single string.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Dial-up (CSD) settings of the receiver's modem.
 */
public class CsdInfo implements Parcelable {
    /**
     * Kept as a string, so leading zeros and symbols such as a plus sign survive; null round-trips
     * as null.
     */
    public String phoneNumber;

    public CsdInfo() {
    }

    protected CsdInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<CsdInfo> CREATOR = new Creator<CsdInfo>() {
        @Override
        public CsdInfo createFromParcel(Parcel in) {
            return new CsdInfo(in);
        }

        @Override
        public CsdInfo[] newArray(int size) {
            return new CsdInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the one string that writeToParcel writes.
     */
    public void readFromParcel(Parcel in) {
        phoneNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
    }
}
