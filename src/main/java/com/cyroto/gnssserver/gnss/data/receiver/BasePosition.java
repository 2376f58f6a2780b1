/*
 * Holds a base position as three doubles plus an optional antenna height, with a separate flag
 * recording whether that height is valid, and carries them through an Android Parcel. The
 * three-argument constructor sets only the coordinates, leaving the flag false and the height 0.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class BasePosition implements Parcelable {
    private double mX;
    private double mY;
    private double mZ;
    /**
     * Tells readers whether mAnteHeightApr holds a real value; the height itself is written and
     * read regardless of this flag.
     */
    private boolean mIsValidAnteHeightApr = false;
    private double mAnteHeightApr;

    public BasePosition() {
    }

    /**
     * Coordinates are stored as given, with no range or unit check.
     */
    public BasePosition(double x, double y, double z) {
        mX = x;
        mY = y;
        mZ = z;
    }

    protected BasePosition(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<BasePosition> CREATOR = new Creator<BasePosition>() {
        @Override
        public BasePosition createFromParcel(Parcel in) {
            return new BasePosition(in);
        }

        @Override
        public BasePosition[] newArray(int size) {
            return new BasePosition[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match writeToParcel: X, Y, Z, flag byte, antenna height; any nonzero flag byte
     * reads as true.
     */
    public void readFromParcel(Parcel in) {
        this.mX = in.readDouble();
        this.mY = in.readDouble();
        this.mZ = in.readDouble();
        this.mIsValidAnteHeightApr = (in.readByte() != 0);
        this.mAnteHeightApr = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.mX);
        dest.writeDouble(this.mY);
        dest.writeDouble(this.mZ);
        // Written as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (mIsValidAnteHeightApr ? 1 : 0));
        dest.writeDouble(this.mAnteHeightApr);
    }

    public double getX() {
        return mX;
    }

    public void setX(double x) {
        this.mX = x;
    }

    public double getY() {
        return mY;
    }

    public void setY(double y) {
        this.mY = y;
    }

    public double getZ() {
        return mZ;
    }

    public void setZ(double z) {
        this.mZ = z;
    }

    public boolean isValidAnteHeightApr() {
        return mIsValidAnteHeightApr;
    }

    public void setValidAnteHeightApr(boolean validAnteHeightApr) {
        mIsValidAnteHeightApr = validAnteHeightApr;
    }

    public double getAnteHeightApr() {
        return mAnteHeightApr;
    }

    public void setAnteHeightApr(double anteHeightApr) {
        mAnteHeightApr = anteHeightApr;
    }
}
