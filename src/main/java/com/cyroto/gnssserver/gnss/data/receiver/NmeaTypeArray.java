/*
 * Carries a list of NMEA sentence types between processes as a count followed by one ordinal int
 * per entry. A new ArrayList is built on each read.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The NMEA sentence types a receiver supports.
 */
public class NmeaTypeArray implements Parcelable {
    private ArrayList<EnumNmeaType> mNmeaTypes;

    public NmeaTypeArray(ArrayList<EnumNmeaType> nmeaTypes) {
        mNmeaTypes = nmeaTypes;
    }

    protected NmeaTypeArray(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<NmeaTypeArray> CREATOR = new Creator<NmeaTypeArray>() {
        @Override
        public NmeaTypeArray createFromParcel(Parcel in) {
            return new NmeaTypeArray(in);
        }

        @Override
        public NmeaTypeArray[] newArray(int size) {
            return new NmeaTypeArray[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        mNmeaTypes = new ArrayList<>();
        // The count drives the loop, so a count of 0 or a negative count yields an empty list. For
        // example, a count of 2 followed by 0 and 3 gives the entries values()[0] and values()[3].
        for (int i = in.readInt(); i > 0; i--) {
            mNmeaTypes.add(EnumNmeaType.values()[in.readInt()]);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list must be non-null with non-null entries, because size() and ordinal() are called
        // on them.
        dest.writeInt(mNmeaTypes.size());
        for (EnumNmeaType type : mNmeaTypes) {
            dest.writeInt(type.ordinal());
        }
    }

    public ArrayList<EnumNmeaType> getNmeaTypes() {
        return mNmeaTypes;
    }
}
