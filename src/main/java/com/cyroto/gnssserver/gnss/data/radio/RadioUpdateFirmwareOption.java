/*
 * Holds a firmware update request and moves it between processes as a Parcel; writeToParcel and
 * readFromParcel must handle the same three fields in the same order: mode first, then address,
 * then file path. Setters fill in a request before it is sent, and CREATOR rebuilds one on the
 * receiving side through the Parcel constructor.
 */
package com.cyroto.gnssserver.gnss.data.radio;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.ConnectionMode;

/**
 * What a client asks the external radio firmware update to use: the mode, the radio's Bluetooth
 * address and the path of the firmware file.
 */
public class RadioUpdateFirmwareOption implements Parcelable {
    private ConnectionMode mConnectionMode;
    private String mBluetoothAddress;
    private String mFilePath;

    public RadioUpdateFirmwareOption() {
    }

    /**
     * Used by CREATOR; it fills every field from the Parcel, so the reading order must match
     * writeToParcel.
     */
    protected RadioUpdateFirmwareOption(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<RadioUpdateFirmwareOption> CREATOR = new Creator<RadioUpdateFirmwareOption>() {
        @Override
        public RadioUpdateFirmwareOption createFromParcel(Parcel in) {
            return new RadioUpdateFirmwareOption(in);
        }

        @Override
        public RadioUpdateFirmwareOption[] newArray(int size) {
            return new RadioUpdateFirmwareOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // The mode travels by ordinal, with -1 meaning null.
        int n = in.readInt();
        // An int other than -1 that is outside ConnectionMode's ordinal range throws
        // ArrayIndexOutOfBoundsException here.
        mConnectionMode = n == -1 ? null : ConnectionMode.values()[n];
        mBluetoothAddress = in.readString();
        mFilePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null mode becomes -1 and any other mode becomes its ordinal (the first declared
        // constant becomes 0), so both sides need ConnectionMode declared in the same order.
        dest.writeInt(mConnectionMode == null ? -1 : mConnectionMode.ordinal());
        dest.writeString(mBluetoothAddress);
        dest.writeString(mFilePath);
    }

    public ConnectionMode getConnectionMode() {
        return mConnectionMode;
    }

    public void setConnectionMode(ConnectionMode connectionMode) {
        mConnectionMode = connectionMode;
    }

    public String getBluetoothAddress() {
        return mBluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        mBluetoothAddress = bluetoothAddress;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }
}
