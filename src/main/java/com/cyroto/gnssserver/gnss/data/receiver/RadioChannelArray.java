/*
 * Holds an array of RadioChannel items plus a separate int length and sends both through a Parcel,
 * the typed array first. Nothing ties mLength to mItems.length. Each setter changes only its own
 * field, so any agreement between the two rests on the callers.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The radio channel list.
 */
public class RadioChannelArray implements Parcelable {
    private RadioChannel[] mItems;
    private int mLength;

    public RadioChannelArray() {
    }

    protected RadioChannelArray(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<RadioChannelArray> CREATOR = new Creator<RadioChannelArray>() {
        @Override
        public RadioChannelArray createFromParcel(Parcel in) {
            return new RadioChannelArray(in);
        }

        @Override
        public RadioChannelArray[] newArray(int size) {
            return new RadioChannelArray[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // createTypedArray builds each element with RadioChannel.CREATOR. A null array written by
        // writeTypedArray comes back null, and so do null slots.
        mItems = in.createTypedArray(RadioChannel.CREATOR);
        mLength = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on to each element's writeToParcel.
        dest.writeTypedArray(mItems, flags);
        dest.writeInt(mLength);
    }

    public RadioChannel[] getmItems() {
        return mItems;
    }

    /**
     * Stores the caller's array itself, so later edits to its slots show here; mLength is left as
     * it was.
     */
    public void setmItems(RadioChannel[] items) {
        mItems = items;
    }

    public int getLength() {
        return mLength;
    }

    public void setLength(int length) {
        mLength = length;
    }
}
