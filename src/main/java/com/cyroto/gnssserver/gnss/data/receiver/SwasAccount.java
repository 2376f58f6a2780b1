/*
 * Holds a user name and a password as two strings and sends them through a Parcel, user name
 * first. Both are null after the no-arg constructor and are set through the setters.
 * readFromParcel can also refill an existing instance.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Account of the adaptive correction service.
 */
public class SwasAccount implements Parcelable {
    private String mUserName;
    private String mPassword;

    public SwasAccount() {
    }

    protected SwasAccount(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<SwasAccount> CREATOR = new Creator<SwasAccount>() {
        @Override
        public SwasAccount createFromParcel(Parcel in) {
            return new SwasAccount(in);
        }

        @Override
        public SwasAccount[] newArray(int size) {
            return new SwasAccount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // Parcel strings keep null, so an unset field reads back as null rather than as an empty
        // string; the order must match writeToParcel.
        mUserName = in.readString();
        mPassword = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUserName);
        dest.writeString(mPassword);
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }
}
