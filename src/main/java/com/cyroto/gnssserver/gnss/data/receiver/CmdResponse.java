/*
 * Pairs a command id with a success flag for transfer across processes: the id first, then the
 * flag as one byte.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The receiver's answer to a setting command.
 */
public class CmdResponse implements Parcelable {
    /**
     * Copied through unchanged; this class gives the id no meaning of its own.
     */
    public int cmdId;
    public boolean success;

    public CmdResponse() {
    }

    protected CmdResponse(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<CmdResponse> CREATOR = new Creator<CmdResponse>() {
        @Override
        public CmdResponse createFromParcel(Parcel in) {
            return new CmdResponse(in);
        }

        @Override
        public CmdResponse[] newArray(int size) {
            return new CmdResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        cmdId = in.readInt();
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel sends.
        success = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cmdId);
        dest.writeByte((byte) (success ? 1 : 0));
    }
}
