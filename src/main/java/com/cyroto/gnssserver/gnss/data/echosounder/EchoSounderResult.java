/*
 * Holds one sounding and moves it across processes as three doubles followed by one int.
 * writeToParcel writes depth, low depth, battery and qa in that order, and readFromParcel reads
 * the same order, so both must change together. A new instance holds zeros until setters fill it.
 */
package com.cyroto.gnssserver.gnss.data.echosounder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sounding: depth, low depth, battery and quality (qa).
 */
public class EchoSounderResult implements Parcelable {
    /**
     * No range is enforced here; setters store whatever double or int they are given.
     */
    private double mDepth;
    private double mLowDepth;
    private double mBattery;
    private int mQa;

    public EchoSounderResult() {
    }

    protected EchoSounderResult(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<EchoSounderResult> CREATOR = new Creator<EchoSounderResult>() {
        @Override
        public EchoSounderResult createFromParcel(Parcel in) {
            return new EchoSounderResult(in);
        }

        @Override
        public EchoSounderResult[] newArray(int size) {
            return new EchoSounderResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public so an existing instance can be refilled from a parcel. It overwrites all four fields
     * in write order.
     */
    public void readFromParcel(Parcel in) {
        mDepth = in.readDouble();
        mLowDepth = in.readDouble();
        mBattery = in.readDouble();
        mQa = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mDepth);
        dest.writeDouble(mLowDepth);
        dest.writeDouble(mBattery);
        dest.writeInt(mQa);
    }

    public double getDepth() {
        return mDepth;
    }

    public void setDepth(double depth) {
        mDepth = depth;
    }

    public double getLowDepth() {
        return mLowDepth;
    }

    public void setLowDepth(double lowDepth) {
        mLowDepth = lowDepth;
    }

    public double getBattery() {
        return mBattery;
    }

    public void setBattery(double battery) {
        mBattery = battery;
    }

    public int getQa() {
        return mQa;
    }

    public void setQa(int qa) {
        mQa = qa;
    }
}
