/*
 * Pairs a base power status enum with an integer power value and carries them through an Android
 * Parcel. With no arguments it starts at BASE_POWER_NONE_SUPPORT and 126; there are no setters, so
 * only the constructors and readFromParcel change the values.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class BasePower implements Parcelable {
    private EnumBasePower mEnumBasePower = EnumBasePower.BASE_POWER_NONE_SUPPORT;
    private int mBasePower = 126;

    public BasePower() {
    }

    /**
     * A null status is accepted and is written as -1.
     */
    public BasePower(EnumBasePower basePowerStatus, int basePower) {
        mEnumBasePower = basePowerStatus;
        mBasePower = basePower;
    }

    protected BasePower(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<BasePower> CREATOR = new Creator<BasePower>() {
        @Override
        public BasePower createFromParcel(Parcel in) {
            return new BasePower(in);
        }

        @Override
        public BasePower[] newArray(int size) {
            return new BasePower[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // The status comes first, as its ordinal or -1 for null, then the power as a plain int,
        // mirroring writeToParcel.
        int n = in.readInt();
        if (n == -1) {
            this.mEnumBasePower = null;
        } else {
            this.mEnumBasePower = EnumBasePower.values()[n];
        }
        this.mBasePower = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mEnumBasePower == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mEnumBasePower.ordinal());
        }
        dest.writeInt(mBasePower);
    }

    public EnumBasePower getEnumBasePower() {
        return mEnumBasePower;
    }

    public int getBasePower() {
        return mBasePower;
    }
}
