/*
 * Holds an antenna's name, radius and two heights, one from the bottom and one from the phase
 * centre, and moves them through Android Parcels. CREATOR builds new instances through the
 * protected constructor, which delegates to readFromParcel, so one read path serves both new and
 * reused objects.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class AntennaInfo implements Parcelable {
    private String mAntennaName;           //天线名称
    private double mAntennaRadius;         //天线半径
    private double mHighFromBottom;        //距离底部多高
    private double mHightFromPhaseCenter;  //距离相位中心多高

    public AntennaInfo() {
    }

    protected AntennaInfo(Parcel in) {

        readFromParcel(in);
    }

    public static final Creator<AntennaInfo> CREATOR = new Creator<AntennaInfo>() {
        @Override
        public AntennaInfo createFromParcel(Parcel in) {
            return new AntennaInfo(in);
        }

        @Override
        public AntennaInfo[] newArray(int size) {
            return new AntennaInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes: the name string, then radius, bottom height
     * and phase-centre height as doubles; changing one side without the other shifts every later
     * value.
     */
    public void readFromParcel(Parcel in) {
        this.mAntennaName = in.readString();
        this.mAntennaRadius = in.readDouble();
        this.mHighFromBottom = in.readDouble();
        this.mHightFromPhaseCenter = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null name is allowed here and reads back as null through readString.
        dest.writeString(mAntennaName);
        dest.writeDouble(mAntennaRadius);
        dest.writeDouble(mHighFromBottom);
        dest.writeDouble(mHightFromPhaseCenter);
    }

    public String getAntennaName() {
        return mAntennaName;
    }

    public void setAntennaName(String mAntennaName) {
        this.mAntennaName = mAntennaName;
    }

    public double getAntennaRadius() {
        return mAntennaRadius;
    }

    public void setAntennaRadius(double mAntennaRadius) {
        this.mAntennaRadius = mAntennaRadius;
    }

    public double getHighFromBottom() {
        return mHighFromBottom;
    }

    public void setHighFromBottom(double mHighFromBottom) {
        this.mHighFromBottom = mHighFromBottom;
    }

    public double getHightFromPhaseCenter() {
        return mHightFromPhaseCenter;
    }

    public void setHightFromPhaseCenter(double mHightFromPhaseCenter) {
        this.mHightFromPhaseCenter = mHightFromPhaseCenter;
    }
}
