/*
 * Carries a course and speed pair across processes as two doubles, course first.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Course over ground in degrees and speed.
 */
public class Course implements Parcelable {
    public double course;
    /**
     * No unit conversion is applied to either value.
     */
    public double speed;

    /**
     * Both fields start at 0.0 until they are set directly or read from a Parcel.
     */
    public Course() {
    }

    protected Course(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel in) {
            return new Course(in);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        course = in.readDouble();
        speed = in.readDouble();
    }

    /**
     * The order must match readFromParcel; both values are doubles, so a swap would go unnoticed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(course);
        dest.writeDouble(speed);
    }
}
