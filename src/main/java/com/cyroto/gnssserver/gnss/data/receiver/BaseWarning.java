/*
 * Wraps one base warning enum value so it can cross an Android Parcel. The value is sent as its
 * ordinal, with -1 for null, and decoded by indexing EnumBaseWarning.values(), so both ends need
 * the same constant order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseWarning implements Parcelable{
    private EnumBaseWarning mEnumBaseWarning;

    /**
     * There is no no-argument constructor; callers supply the warning, which may be null.
     */
    public BaseWarning(EnumBaseWarning enumBaseWarning) {
        mEnumBaseWarning = enumBaseWarning;
    }

    protected BaseWarning(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<BaseWarning> CREATOR = new Creator<BaseWarning>() {
        @Override
        public BaseWarning createFromParcel(Parcel in) {
            return new BaseWarning(in);
        }

        @Override
        public BaseWarning[] newArray(int size) {
            return new BaseWarning[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // -1 restores null; any other value is taken as an ordinal.
        int n = in.readInt();
        if (n == -1) {
            this.mEnumBaseWarning = null;
        } else {
            this.mEnumBaseWarning = EnumBaseWarning.values()[n];
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mEnumBaseWarning == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mEnumBaseWarning.ordinal());
        }
    }

    public EnumBaseWarning getEnumBaseWarning() {
        return mEnumBaseWarning;
    }

    public void setEnumBaseWarning(EnumBaseWarning warning) {
        mEnumBaseWarning = warning;
    }
}
