/*
 * Carries an array of BasePosition objects across processes through Parcel's typed-array calls,
 * with BasePosition.CREATOR rebuilding each element.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stored base station positions.
 */
public class BasePositionInfoArray implements Parcelable {
    public BasePosition[] items;

    public BasePositionInfoArray() {
    }

    protected BasePositionInfoArray(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<BasePositionInfoArray> CREATOR = new Creator<BasePositionInfoArray>() {
        @Override
        public BasePositionInfoArray createFromParcel(Parcel in) {
            return new BasePositionInfoArray(in);
        }

        @Override
        public BasePositionInfoArray[] newArray(int size) {
            return new BasePositionInfoArray[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // A null array written by writeTypedArray comes back as null here, so readers must handle
        // a null items field.
        items = in.createTypedArray(BasePosition.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes flags through to each element's writeToParcel.
        dest.writeTypedArray(items, flags);
    }
}
