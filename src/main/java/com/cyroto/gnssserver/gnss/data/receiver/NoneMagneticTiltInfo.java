/*
 * Carries one tilt solution of twenty fields: scalars, a Time, an EnumSolveStatus, a
 * SatellitePrecision and several doubles. writeToParcel and readFromParcel walk these fields in
 * one fixed order: a byte, doubles and ints, two nested Parcelables and an enum ordinal. Adding or
 * moving a field means changing both methods at the same spot. Setters store values as given, with
 * no range checks.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tilt-compensated solution of the survey without magnetometer.
 */
public class NoneMagneticTiltInfo implements Parcelable {
    private boolean mControlStatus;
    private double mSecond;
    private int mWeek;
    private int mBTiltMeasure;
    private double mVarE;
    private double mVarN;
    private double mVarU;
    private double mVarTilt;
    private double mVarDirect;
    private double mLatitude;
    private double mLontitude;
    private double mHeight;
    private Time mTime;
    private EnumSolveStatus mSolveStatus;
    private SatellitePrecision mSatellitePrecision;
    private double mHeightOffset;
    private double mDiffAge;
    private double mPitch;
    private double mRoll;
    private double mHeading;

    /**
     * Leaves every number at 0, the flag false, and mTime, mSolveStatus and mSatellitePrecision
     * null. Writing such an instance puts null markers for the two objects and -1 for the status,
     * which readFromParcel turns back into nulls.
     */
    public NoneMagneticTiltInfo() {
    }

    /**
     * Used by CREATOR. Every field comes from readFromParcel, so the Parcel must have been filled
     * by this class's writeToParcel for the positions to line up.
     */
    protected NoneMagneticTiltInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<NoneMagneticTiltInfo> CREATOR = new Creator<NoneMagneticTiltInfo>() {
        @Override
        public NoneMagneticTiltInfo createFromParcel(Parcel in) {
            return new NoneMagneticTiltInfo(in);
        }

        @Override
        public NoneMagneticTiltInfo[] newArray(int size) {
            return new NoneMagneticTiltInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // Any nonzero byte reads as true; writeToParcel sends only 1 or 0.
        mControlStatus = in.readByte() != 0;
        mSecond = in.readDouble();
        mWeek = in.readInt();
        mBTiltMeasure = in.readInt();
        mVarE = in.readDouble();
        mVarN = in.readDouble();
        mVarU = in.readDouble();
        mVarTilt = in.readDouble();
        mVarDirect = in.readDouble();
        mLatitude = in.readDouble();
        mLontitude = in.readDouble();
        mHeight = in.readDouble();
        // Uses Time's class loader so its CREATOR can be found. A null written at the matching
        // writeParcelable call reads back as null here.
        mTime = in.readParcelable(Time.class.getClassLoader());
        // -1 marks a null status. Other values index EnumSolveStatus.values(), e.g. 2 gives its
        // third constant, so that enum's declaration order is part of the stored data.
        int n = in.readInt();
        mSolveStatus = n == -1 ? null : EnumSolveStatus.values()[n];
        mSatellitePrecision = in.readParcelable(SatellitePrecision.class.getClassLoader());
        // These last five doubles follow the two nested objects. Their positions therefore depend
        // on Time and SatellitePrecision writing and reading the same amount of data.
        mHeightOffset = in.readDouble();
        mDiffAge = in.readDouble();
        mPitch = in.readDouble();
        mRoll = in.readDouble();
        mHeading = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mControlStatus ? 1 : 0));
        dest.writeDouble(mSecond);
        dest.writeInt(mWeek);
        dest.writeInt(mBTiltMeasure);
        dest.writeDouble(mVarE);
        dest.writeDouble(mVarN);
        dest.writeDouble(mVarU);
        dest.writeDouble(mVarTilt);
        dest.writeDouble(mVarDirect);
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLontitude);
        dest.writeDouble(mHeight);
        // Passes flags down to the nested Time. This call must stay between mHeight and the status
        // ordinal to match readFromParcel.
        dest.writeParcelable(mTime, flags);
        dest.writeInt(mSolveStatus == null ? -1 : mSolveStatus.ordinal());
        dest.writeParcelable(mSatellitePrecision, flags);
        dest.writeDouble(mHeightOffset);
        dest.writeDouble(mDiffAge);
        dest.writeDouble(mPitch);
        dest.writeDouble(mRoll);
        dest.writeDouble(mHeading);
    }

    public boolean isControlStatus() {
        return mControlStatus;
    }

    public void setControlStatus(boolean controlStatus) {
        mControlStatus = controlStatus;
    }

    public double getSecond() {
        return mSecond;
    }

    public void setSecond(double second) {
        mSecond = second;
    }

    public int getWeek() {
        return mWeek;
    }

    public void setWeek(int week) {
        mWeek = week;
    }

    public int getBTiltMeasure() {
        return mBTiltMeasure;
    }

    public void setBTiltMeasure(int bTiltMeasure) {
        mBTiltMeasure = bTiltMeasure;
    }

    public double getVarE() {
        return mVarE;
    }

    public void setVarE(double varE) {
        mVarE = varE;
    }

    public double getVarN() {
        return mVarN;
    }

    public void setVarN(double varN) {
        mVarN = varN;
    }

    public double getVarU() {
        return mVarU;
    }

    public void setVarU(double varU) {
        mVarU = varU;
    }

    public double getVarTilt() {
        return mVarTilt;
    }

    public void setVarTilt(double varTilt) {
        mVarTilt = varTilt;
    }

    public double getVarDirect() {
        return mVarDirect;
    }

    public void setVarDirect(double varDirect) {
        mVarDirect = varDirect;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLontitude() {
        return mLontitude;
    }

    public void setLontitude(double lontitude) {
        mLontitude = lontitude;
    }

    public double getHeight() {
        return mHeight;
    }

    public void setHeight(double height) {
        mHeight = height;
    }

    public Time getTime() {
        return mTime;
    }

    /**
     * Keeps the caller's Time object itself, not a copy, so later changes to it show through
     * getTime and get written by writeToParcel.
     */
    public void setTime(Time time) {
        mTime = time;
    }

    public EnumSolveStatus getSolveStatus() {
        return mSolveStatus;
    }

    public void setSolveStatus(EnumSolveStatus solveStatus) {
        mSolveStatus = solveStatus;
    }

    public SatellitePrecision getSatellitePrecision() {
        return mSatellitePrecision;
    }

    /**
     * The SatellitePrecision reference is also stored as given, with no copy or null check.
     */
    public void setSatellitePrecision(SatellitePrecision satellitePrecision) {
        mSatellitePrecision = satellitePrecision;
    }

    public double getHeightOffset() {
        return mHeightOffset;
    }

    public void setHeightOffset(double heightOffset) {
        mHeightOffset = heightOffset;
    }

    public double getDiffAge() {
        return mDiffAge;
    }

    public void setDiffAge(double diffAge) {
        mDiffAge = diffAge;
    }

    public double getPitch() {
        return mPitch;
    }

    public void setPitch(double pitch) {
        mPitch = pitch;
    }

    public double getRoll() {
        return mRoll;
    }

    public void setRoll(double roll) {
        mRoll = roll;
    }

    public double getHeading() {
        return mHeading;
    }

    public void setHeading(double heading) {
        mHeading = heading;
    }
}
