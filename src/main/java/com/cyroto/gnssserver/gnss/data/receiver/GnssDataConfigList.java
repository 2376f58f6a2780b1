/*
 * Binds a port id to the array of NMEA sentences and rates configured for it, with a getter and
 * setter for each. It moves the pair through a Parcel in two steps. The port goes first as an
 * ordinal int, with -1 for null. The array follows as a typed array, each element using NmeaData's
 * own parceling.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The data output settings of one receiver port.
 */
public class GnssDataConfigList implements Parcelable {
    private EnumGnssIoId mEnumGnssIoId;
    private NmeaData[] mNmeaDatas;

    public GnssDataConfigList() {
    }

    protected GnssDataConfigList(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<GnssDataConfigList> CREATOR = new Creator<GnssDataConfigList>() {
        @Override
        public GnssDataConfigList createFromParcel(Parcel in) {
            return new GnssDataConfigList(in);
        }

        @Override
        public GnssDataConfigList[] newArray(int size) {
            return new GnssDataConfigList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        int n = in.readInt();
        mEnumGnssIoId = n == -1 ? null : EnumGnssIoId.values()[n];
        // createTypedArray rebuilds each element through NmeaData.CREATOR. It returns null when a
        // null array was written, so a missing list survives the round trip as null.
        mNmeaDatas = in.createTypedArray(NmeaData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnumGnssIoId == null ? -1 : mEnumGnssIoId.ordinal());
        dest.writeTypedArray(mNmeaDatas, flags);
    }

    public EnumGnssIoId getEnumGnssIoId() {
        return mEnumGnssIoId;
    }

    public void setEnumGnssIoId(EnumGnssIoId enumGnssIoId) {
        mEnumGnssIoId = enumGnssIoId;
    }

    public NmeaData[] getNmeaDatas() {
        return mNmeaDatas;
    }

    public void setNmeaDatas(NmeaData[] nmeaDatas) {
        mNmeaDatas = nmeaDatas;
    }
}
