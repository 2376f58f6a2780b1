/*
 * Wraps one EnumBaudrate for Parcel transfer, encoding it as its ordinal, or -1 for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one EnumBaudrate across processes.
 */
public class Baudrate implements Parcelable {
    private EnumBaudrate mEnumBaudrate;

    /**
     * The only public constructor, and the value may be null; there is no setter, so only
     * readFromParcel can replace the value afterwards.
     */
    public Baudrate(EnumBaudrate enumBaudrate) {
        mEnumBaudrate = enumBaudrate;
    }

    protected Baudrate(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<Baudrate> CREATOR = new Creator<Baudrate>() {
        @Override
        public Baudrate createFromParcel(Parcel in) {
            return new Baudrate(in);
        }

        @Override
        public Baudrate[] newArray(int size) {
            return new Baudrate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        int n = in.readInt();
        mEnumBaudrate = n == -1 ? null : EnumBaudrate.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With the current order, BAUDRATE_9600 becomes 0 and BAUDRATE_115200 becomes 4, so both
        // sides need the same enum order.
        dest.writeInt(mEnumBaudrate == null ? -1 : mEnumBaudrate.ordinal());
    }

    public EnumBaudrate getEnumBaudrate() {
        return mEnumBaudrate;
    }
}
