/*
 * Describes one satellite and moves it across processes as a Parcelable; it is the element type of
 * GnssInfo's satellite list. writeToParcel and readFromParcel handle three floats, two bytes, two
 * ints and a final byte in one fixed order, so both must change together.
 */
package com.cyroto.gnssserver.gnss.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One satellite in view. satType holds an EnumSatelliteConstellation ordinal and locked is 1 when
 * the satellite is used in the fix.
 */
public class SatelliteInfo implements Parcelable {
    /** SNR per band; L1 is the one read as the satellite's SNR. */
    public float L1;
    public float L2;
    public float L5;
    /**
     * prn and elevation are signed Java bytes, so they hold -128 to 127. An elevation of 90 fits
     * as is.
     */
    public byte prn;
    public byte elevation;
    public int azimuth;
    public int satType;
    public byte locked;

    public SatelliteInfo() {
    }

    /**
     * Maps the three SNR arguments onto L1, L2 and L5 in that order. isUsed is narrowed to a byte,
     * so only its low eight bits are kept; passing 1 stores 1.
     */
    public SatelliteInfo(float snr, float rtkSnr, float l5Snr, byte prn, byte elevation, int azimuth, int isUsed,
                         int constellation) {
        L1 = snr;
        L2 = rtkSnr;
        L5 = l5Snr;
        this.prn = prn;
        this.elevation = elevation;
        this.azimuth = azimuth;
        locked = (byte) isUsed;
        satType = constellation;
    }

    protected SatelliteInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<SatelliteInfo> CREATOR = new Creator<SatelliteInfo>() {
        @Override
        public SatelliteInfo createFromParcel(Parcel in) {
            return new SatelliteInfo(in);
        }

        @Override
        public SatelliteInfo[] newArray(int size) {
            return new SatelliteInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as writeToParcel: floats, then prn and elevation, then azimuth and satType, then
     * locked.
     */
    public void readFromParcel(Parcel in) {
        L1 = in.readFloat();
        L2 = in.readFloat();
        L5 = in.readFloat();
        prn = in.readByte();
        elevation = in.readByte();
        azimuth = in.readInt();
        satType = in.readInt();
        locked = in.readByte();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(L1);
        dest.writeFloat(L2);
        dest.writeFloat(L5);
        dest.writeByte(prn);
        dest.writeByte(elevation);
        dest.writeInt(azimuth);
        dest.writeInt(satType);
        dest.writeByte(locked);
    }
}
