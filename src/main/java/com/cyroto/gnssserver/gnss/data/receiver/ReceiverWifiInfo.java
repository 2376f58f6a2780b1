/*
 * Holds a Wi-Fi ssid and password as public strings and moves them through a Parcel, ssid first.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wi-Fi settings of the receiver.
 */
public class ReceiverWifiInfo implements Parcelable {
    public String ssid;
    public String password;

    public ReceiverWifiInfo() {
    }

    protected ReceiverWifiInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<ReceiverWifiInfo> CREATOR = new Creator<ReceiverWifiInfo>() {
        @Override
        public ReceiverWifiInfo createFromParcel(Parcel in) {
            return new ReceiverWifiInfo(in);
        }

        @Override
        public ReceiverWifiInfo[] newArray(int size) {
            return new ReceiverWifiInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // The order must match writeToParcel, since both are strings and a swap would exchange
        // them without error. A null in either field round-trips as null.
        ssid = in.readString();
        password = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(password);
    }
}
