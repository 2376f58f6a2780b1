/*
 * Reports the outcome of a firmware download or update call as codes 0 to 5, which match the
 * declaration order. valueOf(int) turns a raw code into a constant. writeToParcel and CREATOR move
 * a constant as its ordinal, which here is the same number, so a code sent through a Parcel comes
 * back unchanged.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *接收机固件升级调用状态.
 */
public enum EnumFirmwareUpdatingStatus implements Parcelable {
    //没有固件相关操作
    CHC_FIRMWARE_UPDATING_NONE(0),
    //通知固件升级成功
    CHC_FIRMWARE_UPDATING_SUCCESS(1),
    //通知固件下载失败
    CHC_FIRMWARE_UPDATING_DOWNLOAD_FAILED(2),
    //通知固件升级失败
    CHC_FIRMWARE_UPDATING_UPDATE_FAILED(3),
    //通知接收机固件已为最新版本
    CHC_FIRMWARE_UPDATING_NEW_VERSION(4),
    //开始下载固件
    CHC_FIRMWARE_UPDATING_DOWNLOAD(5);

    public int getValue() {
        return mValue;
    }

     private int mValue;
    EnumFirmwareUpdatingStatus(int value) {
        this.mValue = value;
    }

    /**
     * Scans all six constants. Any other code, such as 6 or -1, falls back to
     * CHC_FIRMWARE_UPDATING_NONE, which means no firmware operation.
     */
    public static EnumFirmwareUpdatingStatus valueOf(int value) {
        for (EnumFirmwareUpdatingStatus item : EnumFirmwareUpdatingStatus.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        return CHC_FIRMWARE_UPDATING_NONE;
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

    public static final Creator<EnumFirmwareUpdatingStatus> CREATOR = new Creator<EnumFirmwareUpdatingStatus>() {
        @Override
        public EnumFirmwareUpdatingStatus createFromParcel(Parcel in) {
            // Indexes by the parcelled ordinal. A value outside 0 to 5 throws
            // ArrayIndexOutOfBoundsException rather than yielding NONE.
            return EnumFirmwareUpdatingStatus.values()[in.readInt()];
        }

        @Override
        public EnumFirmwareUpdatingStatus[] newArray(int size) {
            return new EnumFirmwareUpdatingStatus[size];
        }
    };
}
