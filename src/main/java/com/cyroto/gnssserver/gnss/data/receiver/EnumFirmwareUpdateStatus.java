/*
 * Lists firmware-update prompt states as codes 0 to 3 and carries them through Android Parcels.
 * Raw codes are decoded by valueOf(int). Parcelling uses the ordinal, which equals the code
 * because the constants are declared in code order, so both routes give the same constant.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumFirmwareUpdateStatus implements Parcelable{
    /**
     * 正在升级固件
     */
    CHC_FIRMWARE_UPDATE_STATUS_UPDATING(0),

    /**
     * 固件升级提醒
     */
    CHC_FIRMWARE_UPDATE_STATUS_NOTICE(1),

    /**
     * 忽略当前固件升级
     */
    CHC_FIRMWARE_UPDATE_STATUS_IGNORE(2),

    /**
     * 取消当前固件升级下载
     */
    CHC_FIRMWARE_UPDATE_STATUS_CANCEL(3);

    public int getValue() {
        return mValue;
    }

     private int mValue;
    EnumFirmwareUpdateStatus(int value) {
        this.mValue = value;
    }

    /**
     * A code outside 0 to 3 yields CHC_FIRMWARE_UPDATE_STATUS_NOTICE, the reminder state, not
     * UPDATING at code 0 or null.
     */
    public static EnumFirmwareUpdateStatus valueOf(int value) {
        for (EnumFirmwareUpdateStatus item : EnumFirmwareUpdateStatus.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        return CHC_FIRMWARE_UPDATE_STATUS_NOTICE;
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

    public static final Creator<EnumFirmwareUpdateStatus> CREATOR = new Creator<EnumFirmwareUpdateStatus>() {
        @Override
        public EnumFirmwareUpdateStatus createFromParcel(Parcel in) {
            // Indexes values() with the ordinal from writeToParcel. An out-of-range int throws
            // ArrayIndexOutOfBoundsException.
            return EnumFirmwareUpdateStatus.values()[in.readInt()];
        }

        @Override
        public EnumFirmwareUpdateStatus[] newArray(int size) {
            return new EnumFirmwareUpdateStatus[size];
        }
    };
}
