/*
 * Wraps a single EnumModemBandMode, which is set at construction or read from a Parcel and then
 * exposed through a getter. There is no no-argument constructor, so callers build it with a value
 * or through CREATOR.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one EnumModemBandMode across processes.
 */
public class ModemBandMode implements Parcelable {
    private EnumModemBandMode mEnumModemBandMode;

    public ModemBandMode(EnumModemBandMode enumModemBandMode) {
        mEnumModemBandMode = enumModemBandMode;
    }

    protected ModemBandMode(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<ModemBandMode> CREATOR = new Creator<ModemBandMode>() {
        @Override
        public ModemBandMode createFromParcel(Parcel in) {
            return new ModemBandMode(in);
        }

        @Override
        public ModemBandMode[] newArray(int size) {
            return new ModemBandMode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        int n = in.readInt();
        // The int is -1 for null or otherwise the ordinal. An index beyond the enum's size throws,
        // so both ends need the same constant list in the same order.
        mEnumModemBandMode = n == -1 ? null : EnumModemBandMode.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnumModemBandMode == null ? -1 : mEnumModemBandMode.ordinal());
    }

    public EnumModemBandMode getEnumModemBandMode() {
        return mEnumModemBandMode;
    }
}
