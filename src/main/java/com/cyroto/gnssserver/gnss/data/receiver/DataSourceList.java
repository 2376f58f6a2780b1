/*
 * Carries a list of mount point names across processes using Parcel's string list calls.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Mount points of a caster's source table.
 */
public class DataSourceList implements Parcelable {
    /**
     * Starts empty, but readFromParcel replaces the list, so it can be null after a null list was
     * written.
     */
    public ArrayList<String> sources = new ArrayList<>();

    public DataSourceList() {
    }

    protected DataSourceList(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<DataSourceList> CREATOR = new Creator<DataSourceList>() {
        @Override
        public DataSourceList createFromParcel(Parcel in) {
            return new DataSourceList(in);
        }

        @Override
        public DataSourceList[] newArray(int size) {
            return new DataSourceList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        sources = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written with a -1 length, and createStringArrayList reads it back as
        // null.
        dest.writeStringList(sources);
    }
}
