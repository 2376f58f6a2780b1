/*
 * Wraps a single int mode code and sends it through a Parcel as one int.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Operating mode of the receiver, as its code.
 */
public class ReceiverMode implements Parcelable {
    /**
     * Public and starting at 0; any int value is accepted and carried as is.
     */
    public int mode;

    public ReceiverMode() {
    }

    protected ReceiverMode(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<ReceiverMode> CREATOR = new Creator<ReceiverMode>() {
        @Override
        public ReceiverMode createFromParcel(Parcel in) {
            return new ReceiverMode(in);
        }

        @Override
        public ReceiverMode[] newArray(int size) {
            return new ReceiverMode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        mode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
    }
}
