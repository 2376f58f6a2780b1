/*
 * Carries a single success flag back across processes, written as one byte.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer to setting the receiver's SN key.
 */
public class SnkeyResponse implements Parcelable {
    /**
     * false until setSuccess is called or a parcel is read.
     */
    private boolean mSuccess;

    public SnkeyResponse() {
    }

    protected SnkeyResponse(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<SnkeyResponse> CREATOR = new Creator<SnkeyResponse>() {
        @Override
        public SnkeyResponse createFromParcel(Parcel in) {
            return new SnkeyResponse(in);
        }

        @Override
        public SnkeyResponse[] newArray(int size) {
            return new SnkeyResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        mSuccess = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mSuccess ? 1 : 0));
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public void setSuccess(boolean success) {
        mSuccess = success;
    }
}
