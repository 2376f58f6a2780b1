/*
 * Records one channel's id, frequency, a dB reading and an EnumRadioChannelInspectStatus. These
 * move through a Parcel as int, double, double, then the enum ordinal.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Interference check of one radio channel.
 */
public class RadioChannelInspect implements Parcelable {
    /**
     * A raw int id, not checked against any channel list.
     */
    private int mChannelID;
    private double mChannelFrq;
    private double mDb;
    private EnumRadioChannelInspectStatus mInspectStatus;

    /**
     * A new instance holds 0, 0.0, 0.0 and a null status, which writeToParcel sends as -1.
     */
    public RadioChannelInspect() {
    }

    protected RadioChannelInspect(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<RadioChannelInspect> CREATOR = new Creator<RadioChannelInspect>() {
        @Override
        public RadioChannelInspect createFromParcel(Parcel in) {
            return new RadioChannelInspect(in);
        }

        @Override
        public RadioChannelInspect[] newArray(int size) {
            return new RadioChannelInspect[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        mChannelID = in.readInt();
        mChannelFrq = in.readDouble();
        // The dB value is read after the frequency. Both are doubles, so swapping them in only one
        // of the two methods would go unnoticed and mix the values.
        mDb = in.readDouble();
        // -1 stands for a null status. Other numbers index EnumRadioChannelInspectStatus.values(),
        // e.g. 0 gives its first constant, so the enum's order must match between writer and
        // reader.
        int n = in.readInt();
        mInspectStatus = n == -1 ? null : EnumRadioChannelInspectStatus.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mChannelID);
        dest.writeDouble(mChannelFrq);
        dest.writeDouble(mDb);
        dest.writeInt(mInspectStatus == null ? -1 : mInspectStatus.ordinal());
    }

    public int getChannelID() {
        return mChannelID;
    }

    public void setChannelID(int channelID) {
        mChannelID = channelID;
    }

    public double getChannelFrq() {
        return mChannelFrq;
    }

    public void setChannelFrq(double channelFrq) {
        mChannelFrq = channelFrq;
    }

    public double getDb() {
        return mDb;
    }

    public void setDb(double db) {
        mDb = db;
    }

    public EnumRadioChannelInspectStatus getInspectStatus() {
        return mInspectStatus;
    }

    public void setInspectStatus(EnumRadioChannelInspectStatus inspectStatus) {
        mInspectStatus = inspectStatus;
    }
}
