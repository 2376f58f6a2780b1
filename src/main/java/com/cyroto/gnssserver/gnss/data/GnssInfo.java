/*
 * Holds one fix as plain public fields and moves it across processes as a Parcelable.
 * writeToParcel writes fourteen doubles, three ints, the time string and the satellite list in
 * declaration order. readFromParcel reads them back in that same order, so adding, removing or
 * reordering a field means changing both methods together. CREATOR builds instances through the
 * protected Parcel constructor, which delegates to readFromParcel.
 */
package com.cyroto.gnssserver.gnss.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Position, accuracy, DOPs, motion and satellites of one fix, as pushed to IGnssListener.
 * Latitude and longitude are in degrees; posType is an EnumSolveStatus value.
 */
public class GnssInfo implements Parcelable {
    public double latitude;
    public double longitude;
    public double altitude;
    public double east;
    public double north;
    public double height;
    public double hDop;
    public double vDop;
    public double pDop;
    public double hRMS;
    public double vRMS;
    public double course;
    public double speed;
    public double diffAge;
    public int posType;
    public int staUseCount;
    public int staCount;
    public String time;
    /** May be null; a null list travels as null. */
    public ArrayList<SatelliteInfo> satelliteInfoArrayList;

    public GnssInfo() {
    }

    protected GnssInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<GnssInfo> CREATOR = new Creator<GnssInfo>() {
        @Override
        public GnssInfo createFromParcel(Parcel in) {
            return new GnssInfo(in);
        }

        @Override
        public GnssInfo[] newArray(int size) {
            return new GnssInfo[size];
        }
    };

    /**
     * Nothing written here is a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public so an existing instance can be refilled from a parcel. The read order must match
     * writeToParcel exactly, since Parcel values carry no names and one slot out of step misreads
     * every later field.
     */
    public void readFromParcel(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
        east = in.readDouble();
        north = in.readDouble();
        height = in.readDouble();
        hDop = in.readDouble();
        vDop = in.readDouble();
        pDop = in.readDouble();
        hRMS = in.readDouble();
        vRMS = in.readDouble();
        course = in.readDouble();
        speed = in.readDouble();
        diffAge = in.readDouble();
        posType = in.readInt();
        staUseCount = in.readInt();
        staCount = in.readInt();
        time = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so a null list
        // stays null on the other side. Each element is rebuilt through SatelliteInfo.CREATOR.
        satelliteInfoArrayList = in.createTypedArrayList(SatelliteInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        dest.writeDouble(east);
        dest.writeDouble(north);
        dest.writeDouble(height);
        dest.writeDouble(hDop);
        dest.writeDouble(vDop);
        dest.writeDouble(pDop);
        dest.writeDouble(hRMS);
        dest.writeDouble(vRMS);
        dest.writeDouble(course);
        dest.writeDouble(speed);
        dest.writeDouble(diffAge);
        dest.writeInt(posType);
        dest.writeInt(staUseCount);
        dest.writeInt(staCount);
        dest.writeString(time);
        // Writes each element with SatelliteInfo.writeToParcel, so the satellite wire format is
        // nested inside this one.
        dest.writeTypedList(satelliteInfoArrayList);
    }
}
