/*
 * Holds the current work mode with an int status and sends both through a Parcel, mode first. Both
 * fields are public and set directly.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Current work mode of the receiver.
 */
public class WorkModeStatus implements Parcelable {
    public EnumWorkWay workWay;
    public int status;

    public WorkModeStatus() {
    }

    protected WorkModeStatus(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<WorkModeStatus> CREATOR = new Creator<WorkModeStatus>() {
        @Override
        public WorkModeStatus createFromParcel(Parcel in) {
            return new WorkModeStatus(in);
        }

        @Override
        public WorkModeStatus[] newArray(int size) {
            return new WorkModeStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        int n = in.readInt();
        // -1 decodes to null, as in writeToParcel; status must be read after the mode, in the
        // order it was written.
        workWay = n == -1 ? null : EnumWorkWay.values()[n];
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(workWay == null ? -1 : workWay.ordinal());
        dest.writeInt(status);
    }
}
