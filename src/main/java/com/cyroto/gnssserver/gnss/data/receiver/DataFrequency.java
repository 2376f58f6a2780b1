/*
 * Wraps one EnumDataFrequency for Parcel transfer, encoding it as its ordinal, or -1 for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one EnumDataFrequency across processes.
 */
public class DataFrequency implements Parcelable {
    private EnumDataFrequency mEnumDataFrequency;

    /**
     * Leaves the rate null, which is sent as -1.
     */
    public DataFrequency() {
    }

    public DataFrequency(EnumDataFrequency enumDataFrequency) {
        mEnumDataFrequency = enumDataFrequency;
    }

    protected DataFrequency(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<DataFrequency> CREATOR = new Creator<DataFrequency>() {
        @Override
        public DataFrequency createFromParcel(Parcel in) {
            return new DataFrequency(in);
        }

        @Override
        public DataFrequency[] newArray(int size) {
            return new DataFrequency[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        int n = in.readInt();
        // With the current order, 4 decodes to DATA_FREQUENCY_10HZ and 12 to DATA_FREQUENCY_60S;
        // an int past the last ordinal throws.
        mEnumDataFrequency = n == -1 ? null : EnumDataFrequency.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnumDataFrequency == null ? -1 : mEnumDataFrequency.ordinal());
    }

    /**
     * There is no setter; the value changes only through a constructor or readFromParcel.
     */
    public EnumDataFrequency getEnumDataFrequency() {
        return mEnumDataFrequency;
    }
}
