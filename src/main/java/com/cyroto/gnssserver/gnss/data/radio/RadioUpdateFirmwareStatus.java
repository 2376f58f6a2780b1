/*
 * Carries the firmware update's status code and progress across processes as two ints, with status
 * written and read first. Both values are stored as given, with no range check on either field.
 */
package com.cyroto.gnssserver.gnss.data.radio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Firmware update state and progress (0..100). Status codes: 0 idle, 1 started, 2 connected,
 * 3 finished, -1 failed to start or not connected, -2 timed out, -3 update error, -4 reply mismatch.
 */
public class RadioUpdateFirmwareStatus implements Parcelable {
    private int mStatus;
    private int mProgress;

    /**
     * Leaves status and progress at 0, so a fresh object reads as idle with no progress.
     */
    public RadioUpdateFirmwareStatus() {
    }

    protected RadioUpdateFirmwareStatus(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<RadioUpdateFirmwareStatus> CREATOR = new Creator<RadioUpdateFirmwareStatus>() {
        @Override
        public RadioUpdateFirmwareStatus createFromParcel(Parcel in) {
            return new RadioUpdateFirmwareStatus(in);
        }

        @Override
        public RadioUpdateFirmwareStatus[] newArray(int size) {
            return new RadioUpdateFirmwareStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        mStatus = in.readInt();
        mProgress = in.readInt();
    }

    /**
     * Must write in the same order readFromParcel reads: status, then progress.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStatus);
        dest.writeInt(mProgress);
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Accepts any int, including codes outside the documented set.
     */
    public void setStatus(int status) {
        mStatus = status;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }
}
