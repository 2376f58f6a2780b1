/*
 * Collects base station setup values (port, baud rate, auto start, differential format, elevate
 * angle, PDOP mask, position, measured height and the survey-to mode) and sends them through an
 * Android Parcel. A new object starts at 9600 baud, auto start on, GNSS_DIFF_TYPE_RTCMV32, elevate
 * angle 10, PDOP mask 6 and CHC_MEASURE_HEIGHT_VERTICAL; a parcel-built one takes every value from
 * the parcel instead. writeToParcel and readFromParcel walk the fields in one fixed order, with
 * enums sent as ordinals and -1 for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseParams implements Parcelable {
    private int mPort;
    private int mBaudrate = 9600;
    private boolean mIsAutoStart = true;
    private EnumDiffFormat mEnumDiffFormat = EnumDiffFormat.GNSS_DIFF_TYPE_RTCMV32;
    private int mElevateAngle = 10;
    private double mPdopMask = 6;
    private double mLat;
    private double mLon;
    private double mHeight;
    private double mMeasuerHeight;
    private EnumSurveyTo mEnumSurveyTo = EnumSurveyTo.CHC_MEASURE_HEIGHT_VERTICAL;

    public BaseParams() {
    }

    /**
     * Private, so only CREATOR builds from a Parcel; the field initializers run first, but
     * readFromParcel then overwrites each of them.
     */
    private BaseParams(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<BaseParams> CREATOR = new Creator<BaseParams>() {
        @Override
        public BaseParams createFromParcel(Parcel in) {
            return new BaseParams(in);
        }

        @Override
        public BaseParams[] newArray(int size) {
            return new BaseParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mPort);
        dest.writeInt(mBaudrate);
        // The boolean goes out as an int, 1 or 0; readFromParcel treats only 1 as true.
        dest.writeInt(mIsAutoStart ? 1 : 0);
        // A null format is sent as -1 so it can be told apart from ordinal 0 on the way back.
        if (mEnumDiffFormat == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mEnumDiffFormat.ordinal());
        }
        dest.writeInt(mElevateAngle);
        dest.writeDouble(this.mPdopMask);
        dest.writeDouble(this.mLat);
        dest.writeDouble(this.mLon);
        dest.writeDouble(this.mHeight);
        dest.writeDouble(this.mMeasuerHeight);
        if (mEnumSurveyTo == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mEnumSurveyTo.ordinal());
        }
    }

    /**
     * Must mirror writeToParcel field for field: ints for port, baud rate, auto start, format and
     * elevate angle, then doubles for PDOP mask, latitude, longitude, height and measured height,
     * then the survey-to ordinal. Reading in any other order misreads every later field.
     */
    public void readFromParcel(Parcel in) {
        this.mPort = in.readInt();
        this.mBaudrate = in.readInt();
        this.mIsAutoStart = (in.readInt() == 1);

        int n = in.readInt();
        if (n == -1) {
            this.mEnumDiffFormat = null;
        } else {
            // Decodes by ordinal, so the parcel depends on EnumDiffFormat keeping the same
            // constant order on both sides.
            this.mEnumDiffFormat = EnumDiffFormat.values()[n];
        }

        mElevateAngle = in.readInt();
        mPdopMask = in.readDouble();
        mLat = in.readDouble();
        mLon = in.readDouble();
        mHeight = in.readDouble();
        mMeasuerHeight = in.readDouble();
        // Reuses n for the second enum; the same -1 null rule applies.
        n = in.readInt();
        if (n == -1) {
            this.mEnumSurveyTo = null;
        } else {
            this.mEnumSurveyTo = EnumSurveyTo.values()[n];
        }
    }

    public int getPort() {
        return mPort;
    }

    public void setPort(int mPort) {
        this.mPort = mPort;
    }

    public int getBaudrate() {
        return mBaudrate;
    }

    public void setBaudrate(int mBaudrate) {
        this.mBaudrate = mBaudrate;
    }

    public boolean isAutoStart() {
        return mIsAutoStart;
    }

    public void setIsAutoStart(boolean isAutoStart) {
        this.mIsAutoStart = isAutoStart;
    }

    public EnumDiffFormat getEnumDiffFormat() {
        return mEnumDiffFormat;
    }

    public void setEnumDiffFormat(EnumDiffFormat mEnumDiffFormat) {
        this.mEnumDiffFormat = mEnumDiffFormat;
    }

    public int getElevateAngle() {
        return mElevateAngle;
    }

    public void setElevateAngle(int mElevateAngle) {
        this.mElevateAngle = mElevateAngle;
    }

    public double getPdopMask() {
        return mPdopMask;
    }

    public void setPdopMask(double mPdopMask) {
        this.mPdopMask = mPdopMask;
    }

    public double getLat() {
        return mLat;
    }

    public void setLat(double mLat) {
        this.mLat = mLat;
    }

    public double getLon() {
        return mLon;
    }

    public void setLon(double mLon) {
        this.mLon = mLon;
    }

    public double getHeight() {
        return mHeight;
    }

    public void setHeight(double mHeight) {
        this.mHeight = mHeight;
    }

    public double getMeasuerHeight() {
        return mMeasuerHeight;
    }

    public void setMeasuerHeight(double mMeasuerHeight) {
        this.mMeasuerHeight = mMeasuerHeight;
    }

    public EnumSurveyTo getEnumSurveyTo() {
        return mEnumSurveyTo;
    }

    public void setEnumSurveyTo(EnumSurveyTo mEnumSurveyTo) {
        this.mEnumSurveyTo = mEnumSurveyTo;
    }
}
