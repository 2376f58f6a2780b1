/*
 * Wraps the pipeline detector link state so it can cross processes as a single int. writeToParcel
 * writes the status ordinal, or -1 for null, and readFromParcel turns that back into the constant.
 */
package com.cyroto.gnssserver.gnss.data.pipeline;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pipeline detector link state; DISCONNECT until a connect is asked for.
 */
public class PipelineDectorStatus implements Parcelable {
    private PipelineDetectorConnectStatus mConnectStatus = PipelineDetectorConnectStatus.DISCONNECT;

    public PipelineDectorStatus() {
    }

    protected PipelineDectorStatus(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<PipelineDectorStatus> CREATOR = new Creator<PipelineDectorStatus>() {
        @Override
        public PipelineDectorStatus createFromParcel(Parcel in) {
            return new PipelineDectorStatus(in);
        }

        @Override
        public PipelineDectorStatus[] newArray(int size) {
            return new PipelineDectorStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // The status travels by ordinal, with -1 meaning null.
        int n = in.readInt();
        // For example, 1 decodes to CONNECT_SUCCESED and 4 to CONNECT_FAILE. Any value outside -1
        // to 4 throws ArrayIndexOutOfBoundsException.
        mConnectStatus = n == -1 ? null : PipelineDetectorConnectStatus.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mConnectStatus == null ? -1 : mConnectStatus.ordinal());
    }

    public PipelineDetectorConnectStatus getConnectStatus() {
        return mConnectStatus;
    }

    /**
     * Accepts null, which is then sent as -1.
     */
    public void setConnectStatus(PipelineDetectorConnectStatus connectStatus) {
        mConnectStatus = connectStatus;
    }
}
