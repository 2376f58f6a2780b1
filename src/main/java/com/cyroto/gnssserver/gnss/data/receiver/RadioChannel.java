/*
 * Pairs a channel frequency with an EnumRadioChannelPropery value. Both move through a Parcel, the
 * double first and then the enum ordinal.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One radio channel frequency in MHz.
 */
public class RadioChannel implements Parcelable {
    private double mChannelFrq;
    private EnumRadioChannelPropery mPropery;

    /**
     * The frequency starts at 0.0 and the property at null.
     */
    public RadioChannel() {
    }

    protected RadioChannel(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<RadioChannel> CREATOR = new Creator<RadioChannel>() {
        @Override
        public RadioChannel createFromParcel(Parcel in) {
            return new RadioChannel(in);
        }

        @Override
        public RadioChannel[] newArray(int size) {
            return new RadioChannel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        mChannelFrq = in.readDouble();
        int n = in.readInt();
        // -1 restores a null property. Other values index EnumRadioChannelPropery.values(), e.g. 1
        // gives its second constant, so its declaration order is part of the data.
        mPropery = n == -1 ? null : EnumRadioChannelPropery.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mChannelFrq);
        // A new instance has a null property and so writes -1 here.
        dest.writeInt(mPropery == null ? -1 : mPropery.ordinal());
    }

    public double getChannelFrq() {
        return mChannelFrq;
    }

    public void setChannelFrq(double channelFrq) {
        mChannelFrq = channelFrq;
    }

    public EnumRadioChannelPropery getPropery() {
        return mPropery;
    }

    public void setPropery(EnumRadioChannelPropery propery) {
        mPropery = propery;
    }
}
