/*
 * Wraps the echo sounder link state so it can cross processes as a single int. writeToParcel
 * writes the status ordinal, or -1 for null, and readFromParcel turns that back into the constant.
 */
package com.cyroto.gnssserver.gnss.data.echosounder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Echo sounder link state; DISCONNECT until a connect is asked for.
 */
public class EchoSounderStatus implements Parcelable {
    private EchoSounderConnectStatus mConnectStatus = EchoSounderConnectStatus.DISCONNECT;

    public EchoSounderStatus() {
    }

    protected EchoSounderStatus(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<EchoSounderStatus> CREATOR = new Creator<EchoSounderStatus>() {
        @Override
        public EchoSounderStatus createFromParcel(Parcel in) {
            return new EchoSounderStatus(in);
        }

        @Override
        public EchoSounderStatus[] newArray(int size) {
            return new EchoSounderStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // The status travels by ordinal, with -1 meaning null.
        int n = in.readInt();
        // For example, 1 decodes to CONNECT_SUCCEED and 3 to CONNECT_LOSE. Any value outside -1 to
        // 4 throws ArrayIndexOutOfBoundsException.
        mConnectStatus = n == -1 ? null : EchoSounderConnectStatus.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mConnectStatus == null ? -1 : mConnectStatus.ordinal());
    }

    public EchoSounderConnectStatus getConnectStatus() {
        return mConnectStatus;
    }

    /**
     * Accepts null, which is then sent as -1.
     */
    public void setConnectStatus(EchoSounderConnectStatus connectStatus) {
        mConnectStatus = connectStatus;
    }
}
