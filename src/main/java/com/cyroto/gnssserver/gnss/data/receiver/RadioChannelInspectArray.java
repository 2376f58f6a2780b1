/*
 * Holds RadioChannelInspect results and a separate count, and carries both through a Parcel with
 * the typed array first and then the int. The count is its own field, set only by setLenght or the
 * Parcel, and is never derived from the array.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Interference checks of the radio channels.
 */
public class RadioChannelInspectArray implements Parcelable {
    private RadioChannelInspect[] mRadioChannelInspects;
    private int mLenght;

    public RadioChannelInspectArray() {
    }

    protected RadioChannelInspectArray(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<RadioChannelInspectArray> CREATOR = new Creator<RadioChannelInspectArray>() {
        @Override
        public RadioChannelInspectArray createFromParcel(Parcel in) {
            return new RadioChannelInspectArray(in);
        }

        @Override
        public RadioChannelInspectArray[] newArray(int size) {
            return new RadioChannelInspectArray[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // Each element is rebuilt through RadioChannelInspect.CREATOR. A null array or null slot
        // written by writeTypedArray reads back as null.
        mRadioChannelInspects = in.createTypedArray(RadioChannelInspect.CREATOR);
        mLenght = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(mRadioChannelInspects, flags);
        dest.writeInt(mLenght);
    }

    public RadioChannelInspect[] getRadioChannelInspects() {
        return mRadioChannelInspects;
    }

    /**
     * Stores the given array reference itself; mLenght stays as it was.
     */
    public void setRadioChannelInspects(RadioChannelInspect[] radioChannelInspects) {
        mRadioChannelInspects = radioChannelInspects;
    }

    public int getLenght() {
        return mLenght;
    }

    public void setLenght(int lenght) {
        mLenght = lenght;
    }
}
