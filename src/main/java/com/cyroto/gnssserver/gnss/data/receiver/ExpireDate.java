/*
 * Holds an expiry flag and a year, month and day, and carries them across processes as one byte
 * followed by three ints. The date fields are plain ints with no calendar check, so any values can
 * be stored and sent.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Registration expiry of the receiver. expire is true once it has run out.
 */
public class ExpireDate implements Parcelable {
    private boolean mExpire;
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * All fields start at false and 0 until they are set or read from a Parcel.
     */
    public ExpireDate() {
    }

    protected ExpireDate(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<ExpireDate> CREATOR = new Creator<ExpireDate>() {
        @Override
        public ExpireDate createFromParcel(Parcel in) {
            return new ExpireDate(in);
        }

        @Override
        public ExpireDate[] newArray(int size) {
            return new ExpireDate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // Any non-zero byte means expired; the three ints follow in year, month, day order.
        mExpire = in.readByte() != 0;
        mYear = in.readInt();
        mMonth = in.readInt();
        mDay = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first so that readFromParcel reads it before the date ints.
        dest.writeByte((byte) (mExpire ? 1 : 0));
        dest.writeInt(mYear);
        dest.writeInt(mMonth);
        dest.writeInt(mDay);
    }

    public boolean getExpire() {
        return mExpire;
    }

    public void setExpire(boolean expire) {
        mExpire = expire;
    }

    public int getYear() {
        return mYear;
    }

    public void setYear(int year) {
        mYear = year;
    }

    public int getMonth() {
        return mMonth;
    }

    public void setMonth(int month) {
        mMonth = month;
    }

    public int getDay() {
        return mDay;
    }

    public void setDay(int day) {
        mDay = day;
    }
}
