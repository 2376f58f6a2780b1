/*
 * Holds three public strings, the access point name, the user name and the password, and writes
 * and reads them through a Parcel in that fixed order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mobile data settings of the receiver's modem.
 */
public class GprsInfo implements Parcelable {
    public String apn;
    public String userName;
    public String password;

    public GprsInfo() {
    }

    protected GprsInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<GprsInfo> CREATOR = new Creator<GprsInfo>() {
        @Override
        public GprsInfo createFromParcel(Parcel in) {
            return new GprsInfo(in);
        }

        @Override
        public GprsInfo[] newArray(int size) {
            return new GprsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // Strings carry no field tags, so these reads must follow the writes in writeToParcel one
        // for one. A null string written there comes back as null.
        apn = in.readString();
        userName = in.readString();
        password = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apn);
        dest.writeString(userName);
        dest.writeString(password);
    }
}
