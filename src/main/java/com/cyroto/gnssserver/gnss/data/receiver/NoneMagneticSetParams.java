/*
 * Holds the control flag, antenna height and data frequency and moves them through an Android
 * Parcel. The Parcel constructor, and so CREATOR, hands off to readFromParcel. That method must
 * read exactly what writeToParcel wrote, in the same order, since a Parcel keeps no field names. A
 * fresh instance has the flag false, height 0.0 and a null frequency.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings of the tilt survey without magnetometer.
 */
public class NoneMagneticSetParams implements Parcelable {
    private boolean mControlStatus;
    private double mAntennaHeight;
    private EnumDataFrequency mFrequency;

    public NoneMagneticSetParams() {
    }

    protected NoneMagneticSetParams(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<NoneMagneticSetParams> CREATOR = new Creator<NoneMagneticSetParams>() {
        @Override
        public NoneMagneticSetParams createFromParcel(Parcel in) {
            return new NoneMagneticSetParams(in);
        }

        @Override
        public NoneMagneticSetParams[] newArray(int size) {
            return new NoneMagneticSetParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // Any nonzero byte counts as true; writeToParcel only ever sends 1 or 0.
        mControlStatus = in.readByte() != 0;
        mAntennaHeight = in.readDouble();
        // The frequency travels as its ordinal. -1 restores null, and any other value indexes
        // EnumDataFrequency.values(), e.g. 0 gives its first constant. Reordering that enum
        // therefore shifts what stored numbers mean.
        int n = in.readInt();
        mFrequency = n == -1 ? null : EnumDataFrequency.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mControlStatus ? 1 : 0));
        dest.writeDouble(mAntennaHeight);
        dest.writeInt(mFrequency == null ? -1 : mFrequency.ordinal());
    }

    public boolean isControlStatus() {
        return mControlStatus;
    }

    public void setControlStatus(boolean controlStatus) {
        mControlStatus = controlStatus;
    }

    public double getAntennaHeight() {
        return mAntennaHeight;
    }

    public void setAntennaHeight(double antennaHeight) {
        mAntennaHeight = antennaHeight;
    }

    public EnumDataFrequency getFrequency() {
        return mFrequency;
    }

    public void setFrequency(EnumDataFrequency frequency) {
        mFrequency = frequency;
    }
}
