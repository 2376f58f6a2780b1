/*
 * Maps base-station power-supply codes to enum constants and carries them through Android Parcels.
 * valueOf(int) decodes a raw code. writeToParcel writes the ordinal and CREATOR indexes values()
 * with it. Both routes agree because the codes 0 to 4 follow declaration order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基准站供电
 */
public enum EnumBasePower implements Parcelable{
    /**
     * 基准站供电: 内部供电
     */
    BASE_POWER_NONE_EXTERNAL_POWER(0),
    /** 基准站供电: 外部供电 */
    BASE_POWER_EXTERNAL_POWER(1),
    /** 基准站供电: 外部供电（仅限使用外部供电） */
    BASE_POWER_EXTERNAL_POWER_ONLY(2),
    /** 基准站供电: 供电状态判定中 */
    BASE_POWER_JUDGEMENT(3),
    /** 当前SDK不支持该功能  */
    BASE_POWER_NONE_SUPPORT(4);

    public int getValue() {
        return mValue;
    }

    private int mValue;

    EnumBasePower(int value) {
        this.mValue = value;
    }

    /**
     * Scans every constant for a matching code and overloads the built-in valueOf(String). An
     * unknown code such as 7 or -1 gives BASE_POWER_JUDGEMENT rather than null or an exception.
     */
    public static EnumBasePower valueOf(int value) {
        for (EnumBasePower item : EnumBasePower.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        return BASE_POWER_JUDGEMENT;
    }

    // Parcelable fun
    public void readFromParcel(Parcel in) {
        // Overwrites the code held by this shared constant, so getValue() and valueOf(int) see the
        // new code wherever the constant is used.
        mValue = in.readInt();
    }

    public static final Creator<EnumBasePower> CREATOR = new Creator<EnumBasePower>() {
        @Override
        public EnumBasePower createFromParcel(Parcel in) {
            // Reads the ordinal written by writeToParcel. An int outside 0 to 4 throws
            // ArrayIndexOutOfBoundsException instead of falling back as valueOf(int) does.
            return EnumBasePower.values()[in.readInt()];
        }

        @Override
        public EnumBasePower[] newArray(int size) {
            return new EnumBasePower[size];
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
