/*
 * Pairs an adaptive work mode error code with an operating-mode switch status and carries both
 * through an Android Parcel. Each enum is sent as its ordinal, with -1 standing for null, and read
 * back by indexing values(), so write and read order must match, and reordering either enum's
 * constants changes what existing parcels decode to.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class AdaptiveWorkModeStatus implements Parcelable {
    private EnumAdaptiveWorkModeErrorCode mErrorCode;
    private EnumSwitchOperatingModeStatus mSwitchOperatingModeStatus;

    public AdaptiveWorkModeStatus() {
    }

    protected AdaptiveWorkModeStatus(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<AdaptiveWorkModeStatus> CREATOR = new Creator<AdaptiveWorkModeStatus>() {
        @Override
        public AdaptiveWorkModeStatus createFromParcel(Parcel in) {
            return new AdaptiveWorkModeStatus(in);
        }

        @Override
        public AdaptiveWorkModeStatus[] newArray(int size) {
            return new AdaptiveWorkModeStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // -1 is the null marker written by writeToParcel; any other value is taken as an ordinal,
        // so 2 gives ADAPTIVE_WORK_MODE_STATUS_RADIO_PARAM_ERROR.
        int n = in.readInt();
        if (n == -1) {
            this.mErrorCode = null;
        } else {
            this.mErrorCode = EnumAdaptiveWorkModeErrorCode.values()[n];
        }

        n = in.readInt();
        if (n == -1) {
            this.mSwitchOperatingModeStatus = null;
        } else {
            this.mSwitchOperatingModeStatus = EnumSwitchOperatingModeStatus.values()[n];
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mErrorCode == null) {
            dest.writeInt(-1);
        } else {
            // The ordinal, not getValue(), is written; for EnumAdaptiveWorkModeErrorCode the two
            // match for every constant.
            dest.writeInt(mErrorCode.ordinal());
        }

        if (mSwitchOperatingModeStatus == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mSwitchOperatingModeStatus.ordinal());
        }
    }

    public EnumAdaptiveWorkModeErrorCode getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(EnumAdaptiveWorkModeErrorCode errorCode) {
        mErrorCode = errorCode;
    }

    public EnumSwitchOperatingModeStatus getSwitchOperatingModeStatus() {
        return mSwitchOperatingModeStatus;
    }

    public void setSwitchOperatingModeStatus(EnumSwitchOperatingModeStatus switchOperatingModeStatus) {
        mSwitchOperatingModeStatus = switchOperatingModeStatus;
    }
}
