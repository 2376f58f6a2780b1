/*
 * Six public radio settings, ending in a nested RadioAdvanceProperty. writeToParcel and
 * readFromParcel walk them in declaration order, with the protocol as an enum ordinal and the
 * advanced settings as a nested Parcelable.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings of the receiver's internal radio.
 */
public class RadioInfo implements Parcelable {
    public int baudrate;
    public double frequency;
    public int power;
    public EnumRadioProtocol protocol;
    public double stepper;
    public RadioAdvanceProperty satelProperty;

    public RadioInfo() {
    }

    protected RadioInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<RadioInfo> CREATOR = new Creator<RadioInfo>() {
        @Override
        public RadioInfo createFromParcel(Parcel in) {
            return new RadioInfo(in);
        }

        @Override
        public RadioInfo[] newArray(int size) {
            return new RadioInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        baudrate = in.readInt();
        frequency = in.readDouble();
        power = in.readInt();
        int n = in.readInt();
        // -1 restores a null protocol; other values index EnumRadioProtocol.values(), so that
        // enum's declaration order is part of the data.
        protocol = n == -1 ? null : EnumRadioProtocol.values()[n];
        stepper = in.readDouble();
        // Uses RadioAdvanceProperty's class loader. A null written at the matching writeParcelable
        // reads back as null, and it must stay last in both methods.
        satelProperty = in.readParcelable(RadioAdvanceProperty.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(baudrate);
        dest.writeDouble(frequency);
        dest.writeInt(power);
        dest.writeInt(protocol == null ? -1 : protocol.ordinal());
        dest.writeDouble(stepper);
        dest.writeParcelable(satelProperty, flags);
    }
}
