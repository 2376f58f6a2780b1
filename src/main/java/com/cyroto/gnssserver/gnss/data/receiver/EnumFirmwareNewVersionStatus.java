/*
 * Holds the receiver's answer on whether newer firmware exists, as codes 0 to 3 in declaration
 * order. valueOf(int) decodes a raw code. writeToParcel sends the ordinal and CREATOR indexes
 * values() with it, so a constant sent through a Parcel comes back as the same constant.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接收机固件新版本状态
 */
public enum EnumFirmwareNewVersionStatus implements Parcelable {
    //已经是最新固件
    //Has been the latest firmware
    FIRMWARE_NEWVERSION_STATUS_UP_TO_DATE(0),
    //重要固件
    //Important firmware
    FIRMWARE_NEWVERSION_STATUS_CRITICAL(1),
    //一般固件
    //General firmware
    FIRMWARE_NEWVERSION_STATUS_NOTICE(2),
    //当前SDK底层不支持该功能
    SYSTEM_FIRMWARE_UPDATE_REMIND_NONE(3);

    public int getValue() {
        return mValue;
    }

     private int mValue;
    EnumFirmwareNewVersionStatus(int value) {
        this.mValue = value;
    }

    /**
     * An unknown code such as 9 falls back to FIRMWARE_NEWVERSION_STATUS_UP_TO_DATE, so it reads
     * as already up to date and not as unsupported (code 3).
     */
    public static EnumFirmwareNewVersionStatus valueOf(int value) {
        for (EnumFirmwareNewVersionStatus item : EnumFirmwareNewVersionStatus.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        return FIRMWARE_NEWVERSION_STATUS_UP_TO_DATE;
    }

    public void readFromParcel(Parcel in) {
        mValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EnumFirmwareNewVersionStatus> CREATOR = new Creator<EnumFirmwareNewVersionStatus>() {
        @Override
        public EnumFirmwareNewVersionStatus createFromParcel(Parcel in) {
            // An ordinal outside 0 to 3 throws ArrayIndexOutOfBoundsException instead of falling
            // back as valueOf(int) does.
            return EnumFirmwareNewVersionStatus.values()[in.readInt()];
        }

        @Override
        public EnumFirmwareNewVersionStatus[] newArray(int size) {
            return new EnumFirmwareNewVersionStatus[size];
        }
    };
}
