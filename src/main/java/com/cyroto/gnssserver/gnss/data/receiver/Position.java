/*
 * Holds three doubles set by a constructor and sends them through a Parcel. There are no setters,
 * but the public readFromParcel overwrites all three in place.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Position: x is latitude and y longitude, both in radians; z is the height.
 */
public class Position implements Parcelable {
    private double mX;
    private double mY;
    private double mZ;

    /**
     * Leaves x, y and z at 0.0.
     */
    public Position() {
    }

    public Position(double x, double y, double z) {
        mX = x;
        mY = y;
        mZ = z;
    }

    protected Position(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            return new Position(in);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads x, y, z in the same order writeToParcel writes them. Swapping any two in only one
     * method would silently trade latitude, longitude or height.
     */
    public void readFromParcel(Parcel in) {
        mX = in.readDouble();
        mY = in.readDouble();
        mZ = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mX);
        dest.writeDouble(mY);
        dest.writeDouble(mZ);
    }

    public double getX() {
        return mX;
    }

    public double getY() {
        return mY;
    }

    public double getZ() {
        return mZ;
    }
}
