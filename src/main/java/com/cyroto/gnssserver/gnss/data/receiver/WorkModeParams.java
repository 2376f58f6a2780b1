/*
 * Holds one work mode setting and sends it through a Parcel as the enum's ordinal.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Work mode settings of the receiver.
 */
public class WorkModeParams implements Parcelable {
    public EnumWorkWay workWay;

    public WorkModeParams() {
    }

    protected WorkModeParams(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<WorkModeParams> CREATOR = new Creator<WorkModeParams>() {
        @Override
        public WorkModeParams createFromParcel(Parcel in) {
            return new WorkModeParams(in);
        }

        @Override
        public WorkModeParams[] newArray(int size) {
            return new WorkModeParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        int n = in.readInt();
        // -1 stands for null, matching writeToParcel; other values index EnumWorkWay's constants,
        // so the enum order must not differ between writer and reader.
        workWay = n == -1 ? null : EnumWorkWay.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(workWay == null ? -1 : workWay.ordinal());
    }
}
