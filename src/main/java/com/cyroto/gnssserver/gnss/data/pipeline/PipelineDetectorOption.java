/*
 * Carries a client's pipeline detector connection request across processes as a Parcelable.
 * writeToParcel sends the connection mode ordinal, the Bluetooth name and the detector type
 * ordinal, in that order, with -1 for a null enum. readFromParcel reads them back in the same
 * order. Unlike EchoSounderOption there is no default type, so all three fields start null.
 */
package com.cyroto.gnssserver.gnss.data.pipeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.ConnectionMode;

/**
 * What a client asks the pipeline detector to connect to: the mode, the Bluetooth device name and
 * the model.
 */
public class PipelineDetectorOption implements Parcelable {
    private ConnectionMode mConnectionMode;
    private String mBluetoothName;
    /**
     * No default here: a request built without setDeviceType carries -1 and arrives with a null
     * type.
     */
    private PipelineDetectorType mDeviceType;

    public PipelineDetectorOption() {
    }

    protected PipelineDetectorOption(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<PipelineDetectorOption> CREATOR = new Creator<PipelineDetectorOption>() {
        @Override
        public PipelineDetectorOption createFromParcel(Parcel in) {
            return new PipelineDetectorOption(in);
        }

        @Override
        public PipelineDetectorOption[] newArray(int size) {
            return new PipelineDetectorOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // Enums travel by ordinal, with -1 meaning null.
        int n = in.readInt();
        // For example, 0 decodes to DEMO, 1 to BLUETOOTH and 2 to WIFI.
        mConnectionMode = n == -1 ? null : ConnectionMode.values()[n];
        mBluetoothName = in.readString();
        n = in.readInt();
        // The index refers to PipelineDetectorType's declaration order, so both processes must
        // share that order.
        mDeviceType = n == -1 ? null : PipelineDetectorType.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mConnectionMode == null ? -1 : mConnectionMode.ordinal());
        dest.writeString(mBluetoothName);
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

    public PipelineDetectorType getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(PipelineDetectorType deviceType) {
        mDeviceType = deviceType;
    }
}
