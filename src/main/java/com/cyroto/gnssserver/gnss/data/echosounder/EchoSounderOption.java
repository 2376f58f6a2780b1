/*
 * Carries a client's echo sounder connection request across processes as a Parcelable.
 * writeToParcel sends the connection mode ordinal, the Bluetooth name, the Bluetooth address and
 * the device type ordinal, in that order. readFromParcel reads them back in the same order, with
 * -1 standing for a null enum. The mode and the Bluetooth fields start null; the device type
 * starts as NMEA_DBT.
 */
package com.cyroto.gnssserver.gnss.data.echosounder;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.ConnectionMode;

/**
 * What a client asks the echo sounder to connect to: the mode, the Bluetooth device and the output
 * format. The format defaults to NMEA_DBT, since the parser is chosen by a switch on it.
 */
public class EchoSounderOption implements Parcelable {
    /**
     * Left null until set. A null mode travels as -1 and comes back null.
     */
    private ConnectionMode mConnectionMode;
    private String mBluetoothName;
    private String mBluetoothAddress;
    private EchoSounderType mDeviceType = EchoSounderType.NMEA_DBT;

    public EchoSounderOption() {
    }

    protected EchoSounderOption(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<EchoSounderOption> CREATOR = new Creator<EchoSounderOption>() {
        @Override
        public EchoSounderOption createFromParcel(Parcel in) {
            return new EchoSounderOption(in);
        }

        @Override
        public EchoSounderOption[] newArray(int size) {
            return new EchoSounderOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // Enums travel by ordinal, with -1 meaning null.
        int n = in.readInt();
        // For example, ordinal 1 decodes to BLUETOOTH and 2 to WIFI, following ConnectionMode's
        // declaration order.
        mConnectionMode = n == -1 ? null : ConnectionMode.values()[n];
        mBluetoothName = in.readString();
        mBluetoothAddress = in.readString();
        n = in.readInt();
        // Ordinal 3 decodes to SPACE_FRAMED. Reordering EchoSounderType shifts what each number
        // means on the receiving side.
        mDeviceType = n == -1 ? null : EchoSounderType.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mConnectionMode == null ? -1 : mConnectionMode.ordinal());
        dest.writeString(mBluetoothName);
        dest.writeString(mBluetoothAddress);
        dest.writeInt(mDeviceType == null ? -1 : mDeviceType.ordinal());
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

    public EchoSounderType getDeviceType() {
        return mDeviceType;
    }

    /**
     * Accepts null, which replaces the NMEA_DBT default and is sent as -1.
     */
    public void setDeviceType(EchoSounderType deviceType) {
        mDeviceType = deviceType;
    }
}
