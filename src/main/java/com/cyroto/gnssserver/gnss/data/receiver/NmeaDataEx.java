/*
 * Binds a port id to its NMEA sentence list, using the same fields and Parcel layout as
 * GnssDataConfigList. The port is written as an ordinal int or -1, followed by the array as a
 * typed array built through NmeaData.CREATOR.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The NMEA output list of one receiver port.
 */
public class NmeaDataEx implements Parcelable {
    private EnumGnssIoId mGnssIoId;
    private NmeaData[] mNmeaDatas;

    public NmeaDataEx() {
    }

    protected NmeaDataEx(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<NmeaDataEx> CREATOR = new Creator<NmeaDataEx>() {
        @Override
        public NmeaDataEx createFromParcel(Parcel in) {
            return new NmeaDataEx(in);
        }

        @Override
        public NmeaDataEx[] newArray(int size) {
            return new NmeaDataEx[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        int n = in.readInt();
        mGnssIoId = n == -1 ? null : EnumGnssIoId.values()[n];
        // A null array written with writeTypedArray comes back as null; otherwise each element is
        // rebuilt in order by NmeaData.CREATOR.
        mNmeaDatas = in.createTypedArray(NmeaData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mGnssIoId == null ? -1 : mGnssIoId.ordinal());
        dest.writeTypedArray(mNmeaDatas, flags);
    }

    public EnumGnssIoId getGnssIoId() {
        return mGnssIoId;
    }

    public void setGnssIoId(EnumGnssIoId gnssIoId) {
        mGnssIoId = gnssIoId;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public NmeaData[] getNmeaDatas() {
        return mNmeaDatas;
    }

    public void setNmeaDatas(NmeaData[] nmeaDatas) {
        mNmeaDatas = nmeaDatas;
    }
}
