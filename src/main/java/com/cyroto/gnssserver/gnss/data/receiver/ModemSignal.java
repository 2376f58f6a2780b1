/*
 * Holds one public int signal level and copies it to and from a Parcel as a single int.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Signal level of the receiver's modem.
 */
public class ModemSignal implements Parcelable {
    public int level;

    public ModemSignal() {
    }

    protected ModemSignal(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<ModemSignal> CREATOR = new Creator<ModemSignal>() {
        @Override
        public ModemSignal createFromParcel(Parcel in) {
            return new ModemSignal(in);
        }

        @Override
        public ModemSignal[] newArray(int size) {
            return new ModemSignal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // No range is checked, so any int the sender wrote is kept as is; a fresh instance starts
        // at 0.
        level = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
    }
}
