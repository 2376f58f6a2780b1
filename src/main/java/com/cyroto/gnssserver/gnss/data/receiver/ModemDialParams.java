/*
 * Holds the dial number, user name and password as public strings and parcels them as three
 * strings in that order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Auto dial settings of the receiver's modem.
 */
public class ModemDialParams implements Parcelable {
    public String dialNumber;
    public String userName;
    public String password;

    public ModemDialParams() {
    }

    protected ModemDialParams(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<ModemDialParams> CREATOR = new Creator<ModemDialParams>() {
        @Override
        public ModemDialParams createFromParcel(Parcel in) {
            return new ModemDialParams(in);
        }

        @Override
        public ModemDialParams[] newArray(int size) {
            return new ModemDialParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // The order must match writeToParcel exactly, because the Parcel stores the strings back
        // to back. Null values survive the trip as null.
        dialNumber = in.readString();
        userName = in.readString();
        password = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dialNumber);
        dest.writeString(userName);
        dest.writeString(password);
    }
}
