/*
 * Holds the serial number, model and firmware version as public strings and parcels them as three
 * strings in that order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Device info of receivers that support the newer query.
 */
public class NewDeviceInfo implements Parcelable {
    public String sn;
    public String model;
    public String firmwareVersion;

    public NewDeviceInfo() {
    }

    protected NewDeviceInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<NewDeviceInfo> CREATOR = new Creator<NewDeviceInfo>() {
        @Override
        public NewDeviceInfo createFromParcel(Parcel in) {
            return new NewDeviceInfo(in);
        }

        @Override
        public NewDeviceInfo[] newArray(int size) {
            return new NewDeviceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // The reads follow the write order of writeToParcel one for one. Swapping two of these
        // lines would put the model into sn without any error, since strings carry no tags.
        sn = in.readString();
        model = in.readString();
        firmwareVersion = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sn);
        dest.writeString(model);
        dest.writeString(firmwareVersion);
    }
}
