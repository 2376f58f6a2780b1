/*
 * Converts base-station warning codes to enum constants and carries them through Parcels. Codes 0
 * and 1 equal the ordinals, so the ordinal written by writeToParcel and read by CREATOR names the
 * same constant as valueOf(int).
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基准站报警状态
 */
public enum EnumBaseWarning implements Parcelable{
    /** 无报警 */
    BASE_WARNING_NONE(0),
    /** 基准站移动 */
    BASE_WARNING_BASE_MOVE(1);

    public int getValue() {
        return mValue;
    }

    private int mValue;
    EnumBaseWarning(int value) {
        this.mValue = value;
    }

    /**
     * Any code other than 0 or 1 falls back to BASE_WARNING_NONE, so an unrecognised warning reads
     * as no warning.
     */
    public static EnumBaseWarning valueOf(int value) {
        for (EnumBaseWarning item : EnumBaseWarning.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        return BASE_WARNING_NONE;
    }


    // Parcelable fun
    public void readFromParcel(Parcel in) {
        mValue = in.readInt();
    }

    public static final Creator<EnumBaseWarning> CREATOR = new Creator<EnumBaseWarning>() {
        @Override
        public EnumBaseWarning createFromParcel(Parcel in) {
            // Indexes values() by the parcelled ordinal. Any value but 0 or 1 throws
            // ArrayIndexOutOfBoundsException.
            return EnumBaseWarning.values()[in.readInt()];
        }

        @Override
        public EnumBaseWarning[] newArray(int size) {
            return new EnumBaseWarning[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
