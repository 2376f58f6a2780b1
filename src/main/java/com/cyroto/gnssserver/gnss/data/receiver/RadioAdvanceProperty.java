/*
 * Three public radio options, two flags around an int sensitivity, stored in a Parcel as byte,
 * int, byte.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Advanced radio settings: error correction, sensitivity, call sign.
 */
public class RadioAdvanceProperty implements Parcelable {
    public boolean fecEnable;
    public int sensitivity;
    public boolean callsign;

    public RadioAdvanceProperty() {
    }

    protected RadioAdvanceProperty(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<RadioAdvanceProperty> CREATOR = new Creator<RadioAdvanceProperty>() {
        @Override
        public RadioAdvanceProperty createFromParcel(Parcel in) {
            return new RadioAdvanceProperty(in);
        }

        @Override
        public RadioAdvanceProperty[] newArray(int size) {
            return new RadioAdvanceProperty[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // A nonzero byte reads as true; the writer sends only 1 or 0.
        fecEnable = in.readByte() != 0;
        // Sensitivity is passed through as a raw int with no range check.
        sensitivity = in.readInt();
        callsign = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag takes one byte, 1 for true. The sensitivity int sits between the two bytes in
        // both methods, and that position must be kept.
        dest.writeByte((byte) (fecEnable ? 1 : 0));
        dest.writeInt(sensitivity);
        dest.writeByte((byte) (callsign ? 1 : 0));
    }
}
