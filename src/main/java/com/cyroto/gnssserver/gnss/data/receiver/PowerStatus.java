/*
 * Wraps a single EnumPowerStatus so it can cross a Parcel. With no no-arg constructor, an instance
 * comes either from a caller's status or from CREATOR.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one EnumPowerStatus across processes.
 */
public class PowerStatus implements Parcelable {
    private EnumPowerStatus mEnumPowerStatus;

    public PowerStatus(EnumPowerStatus enumPowerStatus) {
        mEnumPowerStatus = enumPowerStatus;
    }

    protected PowerStatus(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<PowerStatus> CREATOR = new Creator<PowerStatus>() {
        @Override
        public PowerStatus createFromParcel(Parcel in) {
            return new PowerStatus(in);
        }

        @Override
        public PowerStatus[] newArray(int size) {
            return new PowerStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        int n = in.readInt();
        // -1 restores null; any other value indexes EnumPowerStatus.values(). The enum's
        // declaration order is therefore the encoding, and an out-of-range number throws.
        mEnumPowerStatus = n == -1 ? null : EnumPowerStatus.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, e.g. the first constant as 0, or -1 when the status is null.
        dest.writeInt(mEnumPowerStatus == null ? -1 : mEnumPowerStatus.ordinal());
    }

    public EnumPowerStatus getEnumPowerStatus() {
        return mEnumPowerStatus;
    }
}
