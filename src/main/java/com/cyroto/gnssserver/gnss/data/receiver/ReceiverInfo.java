/*
 * Holds serial number, model and firmware strings plus a nested ExpireDate. They go through a
 * Parcel as three strings, then the nested object. readFromParcel must read the strings in the
 * same order writeToParcel writes them, since a swap between two strings would go unnoticed.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Identity of the connected receiver and its registration expiry.
 */
public class ReceiverInfo implements Parcelable {
    private String mSn;
    private String mModel;
    private String mFirmwareVersion;
    private ExpireDate mExpireDate;

    /**
     * All four fields start null.
     */
    public ReceiverInfo() {
    }

    protected ReceiverInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<ReceiverInfo> CREATOR = new Creator<ReceiverInfo>() {
        @Override
        public ReceiverInfo createFromParcel(Parcel in) {
            return new ReceiverInfo(in);
        }

        @Override
        public ReceiverInfo[] newArray(int size) {
            return new ReceiverInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        mSn = in.readString();
        mModel = in.readString();
        mFirmwareVersion = in.readString();
        // Uses ExpireDate's class loader to find its CREATOR; a null expiry date round-trips as
        // null.
        mExpireDate = in.readParcelable(ExpireDate.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSn);
        dest.writeString(mModel);
        dest.writeString(mFirmwareVersion);
        dest.writeParcelable(mExpireDate, flags);
    }

    public String getSn() {
        return mSn;
    }

    public void setSn(String sn) {
        mSn = sn;
    }

    public String getModel() {
        return mModel;
    }

    public void setModel(String model) {
        mModel = model;
    }

    public String getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        mFirmwareVersion = firmwareVersion;
    }

    public ExpireDate getExpireDate() {
        return mExpireDate;
    }

    /**
     * Keeps the caller's ExpireDate object rather than a copy.
     */
    public void setExpireDate(ExpireDate expireDate) {
        mExpireDate = expireDate;
    }
}
