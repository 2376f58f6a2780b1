/*
 * Pairs an NMEA sentence type with its output rate. GnssDataConfigList and NmeaDataEx hold arrays
 * of it and parcel them through its CREATOR, while NmeaSetParam carries such arrays without
 * parceling. Both enums are written as ints, type first and then rate, with -1 for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One NMEA sentence type with its output rate.
 */
public class NmeaData implements Parcelable {
    private EnumNmeaType mChcEmNmeaType;
    private EnumDataFrequency mEnumDataFrequency;

    public NmeaData() {
    }

    protected NmeaData(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<NmeaData> CREATOR = new Creator<NmeaData>() {
        @Override
        public NmeaData createFromParcel(Parcel in) {
            return new NmeaData(in);
        }

        @Override
        public NmeaData[] newArray(int size) {
            return new NmeaData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        int n = in.readInt();
        mChcEmNmeaType = n == -1 ? null : EnumNmeaType.values()[n];
        n = in.readInt();
        // The second int is the rate. An index beyond EnumDataFrequency's size throws, so both
        // sides need the same constant order.
        mEnumDataFrequency = n == -1 ? null : EnumDataFrequency.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mChcEmNmeaType == null ? -1 : mChcEmNmeaType.ordinal());
        dest.writeInt(mEnumDataFrequency == null ? -1 : mEnumDataFrequency.ordinal());
    }

    public EnumNmeaType getChcEmNmeaType() {
        return mChcEmNmeaType;
    }

    public void setChcEmNmeaType(EnumNmeaType chcEmNmeaType) {
        mChcEmNmeaType = chcEmNmeaType;
    }

    public EnumDataFrequency getEnumDataFrequency() {
        return mEnumDataFrequency;
    }

    /**
     * Sets the same field that getEnumDataFrequency returns.
     */
    public void setFrequency(EnumDataFrequency enumDataFrequency) {
        mEnumDataFrequency = enumDataFrequency;
    }
}
