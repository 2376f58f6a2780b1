/*
 * Carries an array of output rates across processes as a length followed by one int per element.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A list of output rates. Each rate travels by ordinal, with -1 standing for null.
 */
public class DataFrequencyArray implements Parcelable {
    private EnumDataFrequency[] mDataFrequencies;

    public DataFrequencyArray(EnumDataFrequency[] dataFrequencies) {
        mDataFrequencies = dataFrequencies;
    }

    protected DataFrequencyArray(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<DataFrequencyArray> CREATOR = new Creator<DataFrequencyArray>() {
        @Override
        public DataFrequencyArray createFromParcel(Parcel in) {
            return new DataFrequencyArray(in);
        }

        @Override
        public DataFrequencyArray[] newArray(int size) {
            return new DataFrequencyArray[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        int n = in.readInt();
        // A length of -1 restores a null array, and the loop below then does not run, since -1 is
        // not above 0.
        mDataFrequencies = n == -1 ? null : new EnumDataFrequency[n];
        for (int i = 0; i < n; i++) {
            int o = in.readInt();
            mDataFrequencies[i] = o == -1 ? null : EnumDataFrequency.values()[o];
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, {DATA_FREQUENCY_OFF, null, DATA_FREQUENCY_5HZ} is written as 3, 0, -1, 3,
        // and an empty array is written as just 0.
        dest.writeInt(mDataFrequencies == null ? -1 : mDataFrequencies.length);
        if (mDataFrequencies != null) {
            for (EnumDataFrequency f : mDataFrequencies) {
                dest.writeInt(f == null ? -1 : f.ordinal());
            }
        }
    }

    /**
     * Returns the stored array itself, so a caller's changes to it show up in this object.
     */
    public EnumDataFrequency[] getDataFrequencies() {
        return mDataFrequencies;
    }
}
