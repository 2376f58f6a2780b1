/*
 * Pairs a network address string with an int port and carries both across processes, address
 * first; the public fields are read and written directly with no validation.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A network address and port.
 */
public class AddressPort implements Parcelable {
    public String address;
    /**
     * Any int is kept, including values outside 0 to 65535.
     */
    public int port;

    public AddressPort() {
    }

    protected AddressPort(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<AddressPort> CREATOR = new Creator<AddressPort>() {
        @Override
        public AddressPort createFromParcel(Parcel in) {
            return new AddressPort(in);
        }

        @Override
        public AddressPort[] newArray(int size) {
            return new AddressPort[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in write order; a null address comes back as null.
     */
    public void readFromParcel(Parcel in) {
        address = in.readString();
        port = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeInt(port);
    }
}
