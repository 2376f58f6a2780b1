/*
 * Wraps a single EnumModemCommunicationMode for passing between processes. The value comes from
 * the public constructor or from a Parcel and is read back through the getter; there is no setter
 * to change it afterwards.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one EnumModemCommunicationMode across processes.
 */
public class ModemCommunicationMode implements Parcelable {
    private EnumModemCommunicationMode mEnumModemCommunicationMode;

    public ModemCommunicationMode(EnumModemCommunicationMode enumModemCommunicationMode) {
        mEnumModemCommunicationMode = enumModemCommunicationMode;
    }

    protected ModemCommunicationMode(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<ModemCommunicationMode> CREATOR = new Creator<ModemCommunicationMode>() {
        @Override
        public ModemCommunicationMode createFromParcel(Parcel in) {
            return new ModemCommunicationMode(in);
        }

        @Override
        public ModemCommunicationMode[] newArray(int size) {
            return new ModemCommunicationMode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        int n = in.readInt();
        // Decodes the int written by writeToParcel: -1 becomes null, and any other number is used
        // as an ordinal into values(). The sender and receiver must therefore declare the same
        // constants in the same order, or this throws or picks the wrong mode.
        mEnumModemCommunicationMode = n == -1 ? null : EnumModemCommunicationMode.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnumModemCommunicationMode == null ? -1 : mEnumModemCommunicationMode.ordinal());
    }

    public EnumModemCommunicationMode getEnumModemCommunicationMode() {
        return mEnumModemCommunicationMode;
    }
}
