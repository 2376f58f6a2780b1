/*
 * Holds a range finder connection request and carries it across processes. The write and read
 * methods move four values in a fixed order: mode ordinal, Bluetooth name, Bluetooth address,
 * model code. The mode is encoded by its ordinal and the model by RangerFinderType.getValue, so
 * the read side decodes the two enums differently.
 */
package com.cyroto.gnssserver.gnss.data.rangefinder;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.ConnectionMode;

/**
 * What a client asks the range finder to connect to: the mode, the Bluetooth device and the
 * model.
 */
public class RangerFinderOption implements Parcelable {
    private ConnectionMode mConnectionMode;
    private String mBluetoothName;
    private String mBluetoothAddress;
    /**
     * Starts as NONE for the no-arg constructor, but the setter can still store null.
     */
    private RangerFinderType mDeviceType = RangerFinderType.NONE;

    public RangerFinderOption() {
    }

    protected RangerFinderOption(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<RangerFinderOption> CREATOR = new Creator<RangerFinderOption>() {
        @Override
        public RangerFinderOption createFromParcel(Parcel in) {
            return new RangerFinderOption(in);
        }

        @Override
        public RangerFinderOption[] newArray(int size) {
            return new RangerFinderOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // The mode travels by ordinal (-1 for null), the model by its code, which valueOf maps
        // back (an unknown code, or null, comes back as NONE).
        int n = in.readInt();
        // A value other than -1 that is outside ConnectionMode's ordinal range throws here.
        mConnectionMode = n == -1 ? null : ConnectionMode.values()[n];
        mBluetoothName = in.readString();
        mBluetoothAddress = in.readString();
        // Read last, matching writeToParcel, which sends the model after both strings.
        mDeviceType = RangerFinderType.valueOf(in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null mode is sent as -1 and any other mode as its ordinal.
        dest.writeInt(mConnectionMode == null ? -1 : mConnectionMode.ordinal());
        dest.writeString(mBluetoothName);
        dest.writeString(mBluetoothAddress);
        // A null model is sent as -1 rather than skipped, so the reader always finds an int in
        // this slot.
        dest.writeInt(mDeviceType == null ? -1 : mDeviceType.getValue());
    }

    public ConnectionMode getConnectionMode() {
        return mConnectionMode;
    }

    public void setConnectionMode(ConnectionMode connectionMode) {
        mConnectionMode = connectionMode;
    }

    public String getBluetoothName() {
        return mBluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        mBluetoothName = bluetoothName;
    }

    public String getBluetoothAddress() {
        return mBluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        mBluetoothAddress = bluetoothAddress;
    }

    public RangerFinderType getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(RangerFinderType deviceType) {
        mDeviceType = deviceType;
    }
}
