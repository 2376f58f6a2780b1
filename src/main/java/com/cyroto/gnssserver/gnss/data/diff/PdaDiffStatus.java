/*
 * Holds the correction login state and the source type, and passes both across processes as two
 * ints. writeToParcel writes the status ordinal and then the source-type ordinal, each -1 for
 * null, and readFromParcel reads them in that order. A new instance starts as UN_LOGIN with a CORS
 * source.
 */
package com.cyroto.gnssserver.gnss.data.diff;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Correction login state plus the kind of source it belongs to.
 */
public class PdaDiffStatus implements Parcelable {
    /**
     * Both defaults are non-null, but the setters accept null, and a null is carried as -1.
     */
    private EnumPdaDiffStatus mEnumPdaDiffStatue = EnumPdaDiffStatus.UN_LOGIN;
    private EnumDiffSourceType mEnumDiffSourceType = EnumDiffSourceType.DIFF_SOURCE_TYPE_CORS;

    public PdaDiffStatus() {
    }

    protected PdaDiffStatus(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<PdaDiffStatus> CREATOR = new Creator<PdaDiffStatus>() {
        @Override
        public PdaDiffStatus createFromParcel(Parcel in) {
            return new PdaDiffStatus(in);
        }

        @Override
        public PdaDiffStatus[] newArray(int size) {
            return new PdaDiffStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // Both enums travel by ordinal, with -1 meaning null.
        int n = in.readInt();
        // For example, ordinal 2 decodes to LOGIN_SUCCESED and 4 to EXCEPTION_DIS_LOGIN, so the
        // constant order of EnumPdaDiffStatus is part of the format.
        mEnumPdaDiffStatue = n == -1 ? null : EnumPdaDiffStatus.values()[n];
        n = in.readInt();
        // Ordinal 3 decodes to DIFF_SOURCE_TYPE_QX.
        mEnumDiffSourceType = n == -1 ? null : EnumDiffSourceType.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnumPdaDiffStatue == null ? -1 : mEnumPdaDiffStatue.ordinal());
        dest.writeInt(mEnumDiffSourceType == null ? -1 : mEnumDiffSourceType.ordinal());
    }

    public EnumPdaDiffStatus getEnumPdaDiffStatue() {
        return mEnumPdaDiffStatue;
    }

    public void setEnumPdaDiffStatue(EnumPdaDiffStatus status) {
        mEnumPdaDiffStatue = status;
    }

    public EnumDiffSourceType getEnumDiffSourceType() {
        return mEnumDiffSourceType;
    }

    public void setEnumDiffSourceType(EnumDiffSourceType type) {
        mEnumDiffSourceType = type;
    }
}
