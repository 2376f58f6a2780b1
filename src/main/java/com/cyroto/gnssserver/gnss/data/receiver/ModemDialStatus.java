/*
 * Holds one public EnumNetworkStatus describing the modem's dial state and parcels it as a single
 * int.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Dial state of the receiver's modem.
 */
public class ModemDialStatus implements Parcelable {
    public EnumNetworkStatus status;

    public ModemDialStatus() {
    }

    protected ModemDialStatus(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<ModemDialStatus> CREATOR = new Creator<ModemDialStatus>() {
        @Override
        public ModemDialStatus createFromParcel(Parcel in) {
            return new ModemDialStatus(in);
        }

        @Override
        public ModemDialStatus[] newArray(int size) {
            return new ModemDialStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        int n = in.readInt();
        // -1 restores null, and other numbers index EnumNetworkStatus.values(), the same enum
        // NetworkStatus uses. A number outside that range throws.
        status = n == -1 ? null : EnumNetworkStatus.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status == null ? -1 : status.ordinal());
    }
}
