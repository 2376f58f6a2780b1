/*
 * Pairs a short download status with an EnumFirmwareUpdatingStatus and carries both across
 * processes. After construction or a Parcel read the values are only exposed through getters. Both
 * values are written and read in the same order, download status first, and each is stored as an
 * int.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Firmware update progress: download status and update state.
 */
public class FirmWareUpdatingStatusEx implements Parcelable {
    private short mDownloadStatus;
    private EnumFirmwareUpdatingStatus mStatus;

    public FirmWareUpdatingStatusEx(short downloadStatus, EnumFirmwareUpdatingStatus status) {
        mDownloadStatus = downloadStatus;
        mStatus = status;
    }

    protected FirmWareUpdatingStatusEx(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<FirmWareUpdatingStatusEx> CREATOR = new Creator<FirmWareUpdatingStatusEx>() {
        @Override
        public FirmWareUpdatingStatusEx createFromParcel(Parcel in) {
            return new FirmWareUpdatingStatusEx(in);
        }

        @Override
        public FirmWareUpdatingStatusEx[] newArray(int size) {
            return new FirmWareUpdatingStatusEx[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // The short was widened to an int on write, so narrowing it back restores the value
        // exactly; for example, -5 is written as -5 and read back as (short) -5.
        mDownloadStatus = (short) in.readInt();
        int n = in.readInt();
        mStatus = n == -1 ? null : EnumFirmwareUpdatingStatus.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mDownloadStatus);
        // -1 stands for a null status; any other number is the ordinal.
        dest.writeInt(mStatus == null ? -1 : mStatus.ordinal());
    }

    public short getDownloadStatus() {
        return mDownloadStatus;
    }

    public EnumFirmwareUpdatingStatus getStatus() {
        return mStatus;
    }
}
