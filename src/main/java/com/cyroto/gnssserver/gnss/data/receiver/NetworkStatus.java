/*
 * Holds one public EnumNetworkStatus for the receiver's network and parcels it as a single int,
 * the same layout ModemDialStatus uses for its field.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Network state of the receiver.
 */
public class NetworkStatus implements Parcelable {
    public EnumNetworkStatus status;

    public NetworkStatus() {
    }

    protected NetworkStatus(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<NetworkStatus> CREATOR = new Creator<NetworkStatus>() {
        @Override
        public NetworkStatus createFromParcel(Parcel in) {
            return new NetworkStatus(in);
        }

        @Override
        public NetworkStatus[] newArray(int size) {
            return new NetworkStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        int n = in.readInt();
        // -1 becomes null, and any other number is an ordinal. Both processes therefore need the
        // same EnumNetworkStatus constant order.
        status = n == -1 ? null : EnumNetworkStatus.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status == null ? -1 : status.ordinal());
    }
}
