/*
 * Holds the five CORS connection fields as public members and copies them across processes in a
 * fixed order: address, port, user name, password, mount point.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CORS (NTRIP) account of the receiver.
 */
public class CorsInfo implements Parcelable {
    public String address;
    public int port;
    public String userName;
    public String password;
    /**
     * Null is allowed and round-trips as null, like the other strings.
     */
    public String mountPoint;

    public CorsInfo() {
    }

    protected CorsInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<CorsInfo> CREATOR = new Creator<CorsInfo>() {
        @Override
        public CorsInfo createFromParcel(Parcel in) {
            return new CorsInfo(in);
        }

        @Override
        public CorsInfo[] newArray(int size) {
            return new CorsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in exactly the write order; swapping two string reads would silently exchange
     * their values, since four of the five fields are plain strings.
     */
    public void readFromParcel(Parcel in) {
        address = in.readString();
        port = in.readInt();
        userName = in.readString();
        password = in.readString();
        mountPoint = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeInt(port);
        dest.writeString(userName);
        dest.writeString(password);
        dest.writeString(mountPoint);
    }
}
