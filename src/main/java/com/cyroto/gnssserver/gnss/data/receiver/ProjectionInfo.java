/*
 * Six public fields, an int projection type and five doubles, copied to and from a Parcel in
 * declaration order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Map projection of RTCM3 messages 1025 to 1027.
 */
public class ProjectionInfo implements Parcelable {
    /**
     * Kept as a raw int code that the class never checks.
     */
    public int projectionType;
    public double latOrigin;
    public double lonOrigin;
    /**
     * Starts at 0.0 like every other field, so a default instance carries a zero scale until set.
     */
    public double scale;
    public double falseEasting;
    public double falseNorthing;

    public ProjectionInfo() {
    }

    protected ProjectionInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<ProjectionInfo> CREATOR = new Creator<ProjectionInfo>() {
        @Override
        public ProjectionInfo createFromParcel(Parcel in) {
            return new ProjectionInfo(in);
        }

        @Override
        public ProjectionInfo[] newArray(int size) {
            return new ProjectionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the int first, then latOrigin, lonOrigin, scale, falseEasting and falseNorthing,
     * matching writeToParcel. Reordering only one method would swap values without any error.
     */
    public void readFromParcel(Parcel in) {
        projectionType = in.readInt();
        latOrigin = in.readDouble();
        lonOrigin = in.readDouble();
        scale = in.readDouble();
        falseEasting = in.readDouble();
        falseNorthing = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(projectionType);
        dest.writeDouble(latOrigin);
        dest.writeDouble(lonOrigin);
        dest.writeDouble(scale);
        dest.writeDouble(falseEasting);
        dest.writeDouble(falseNorthing);
    }
}
