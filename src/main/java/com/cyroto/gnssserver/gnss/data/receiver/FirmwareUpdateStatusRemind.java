/*
 * Holds two public enum fields, the new-version state and the update state, and parcels them as
 * two ints in that order. A reader only gets them back correctly if it reads the ints in the same
 * sequence.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Notice of new receiver firmware.
 */
public class FirmwareUpdateStatusRemind implements Parcelable {
    public EnumFirmwareNewVersionStatus newVersionStatus;
    public EnumFirmwareUpdateStatus updateStatus;

    public FirmwareUpdateStatusRemind() {
    }

    protected FirmwareUpdateStatusRemind(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<FirmwareUpdateStatusRemind> CREATOR = new Creator<FirmwareUpdateStatusRemind>() {
        @Override
        public FirmwareUpdateStatusRemind createFromParcel(Parcel in) {
            return new FirmwareUpdateStatusRemind(in);
        }

        @Override
        public FirmwareUpdateStatusRemind[] newArray(int size) {
            return new FirmwareUpdateStatusRemind[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        int n = in.readInt();
        newVersionStatus = n == -1 ? null : EnumFirmwareNewVersionStatus.values()[n];
        // The variable is reused for the second int. Each value is -1 for null or an ordinal, so
        // an index past the enum's size throws.
        n = in.readInt();
        updateStatus = n == -1 ? null : EnumFirmwareUpdateStatus.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(newVersionStatus == null ? -1 : newVersionStatus.ordinal());
        dest.writeInt(updateStatus == null ? -1 : updateStatus.ordinal());
    }
}
