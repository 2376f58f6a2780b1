/*
 * Pairs an XYZ Position with the solve status of that position and sends both through a Parcel.
 * The Position goes as a nested Parcelable and the status as its ordinal, and readFromParcel
 * undoes writeToParcel in the same order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A position with its solve status.
 */
public class SatellitePosition implements Parcelable {
    /**
     * With these defaults, an instance from the no-arg constructor has an empty position and no
     * solution.
     */
    private Position mPosition = new Position();
    private EnumSolveStatus mEnumSolveStatus = EnumSolveStatus.SOLVE_STATUS_NONE;

    public SatellitePosition() {
    }

    public SatellitePosition(Position position, EnumSolveStatus enumSolveStatus) {
        mPosition = position;
        mEnumSolveStatus = enumSolveStatus;
    }

    protected SatellitePosition(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<SatellitePosition> CREATOR = new Creator<SatellitePosition>() {
        @Override
        public SatellitePosition createFromParcel(Parcel in) {
            return new SatellitePosition(in);
        }

        @Override
        public SatellitePosition[] newArray(int size) {
            return new SatellitePosition[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        mPosition = in.readParcelable(Position.class.getClassLoader());
        int n = in.readInt();
        // -1 marks a null status; any other number indexes EnumSolveStatus's constants, so the
        // enum's order must be the same on the writing and reading sides.
        mEnumSolveStatus = n == -1 ? null : EnumSolveStatus.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mPosition, flags);
        dest.writeInt(mEnumSolveStatus == null ? -1 : mEnumSolveStatus.ordinal());
    }

    public Position getPosition() {
        return mPosition;
    }

    public EnumSolveStatus getEnumSolveStatus() {
        return mEnumSolveStatus;
    }
}
