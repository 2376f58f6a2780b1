/*
 * Holds a rover's identity, a flag for whether it has received base parameters, and its radio and
 * network settings, and carries them across Android Parcels. The protected constructor, used by
 * CREATOR, and the public readFromParcel share one read path, so writeToParcel and readFromParcel
 * must keep the same field order: serial string, flag byte, radio info, then address and port.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class AdaptiveRoverParams implements Parcelable {
    private String mSn;          //用于判断是否为同一台设备(流动站)
    private boolean mHasParam;    //用于判断流动站是否已经获取到基站参数
    private RadioInfo mRadioInfo; //电台参数
    private AddressPort mAddressPort; //网络参数

    public AdaptiveRoverParams() {
    }

    protected AdaptiveRoverParams(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<AdaptiveRoverParams> CREATOR = new Creator<AdaptiveRoverParams>() {
        @Override
        public AdaptiveRoverParams createFromParcel(Parcel in) {
            return new AdaptiveRoverParams(in);
        }

        @Override
        public AdaptiveRoverParams[] newArray(int size) {
            return new AdaptiveRoverParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        mSn = in.readString();
        // The flag travels as one byte; any nonzero byte reads back as true.
        mHasParam = in.readByte() != 0;
        // Each nested object is read with its own class loader so the Parcel can rebuild it; a
        // null written by writeParcelable reads back as null.
        mRadioInfo = in.readParcelable(RadioInfo.class.getClassLoader());
        mAddressPort = in.readParcelable(AddressPort.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSn);
        dest.writeByte((byte) (mHasParam ? 1 : 0));
        dest.writeParcelable(mRadioInfo, flags);
        dest.writeParcelable(mAddressPort, flags);
    }

    public String getSn() {
        return mSn;
    }

    public void setSn(String sn) {
        mSn = sn;
    }

    public boolean isHasParam() {
        return mHasParam;
    }

    public void setHasParam(boolean hasParam) {
        mHasParam = hasParam;
    }

    public RadioInfo getRadioInfo() {
        return mRadioInfo;
    }

    public void setRadioInfo(RadioInfo radioInfo) {
        mRadioInfo = radioInfo;
    }

    public AddressPort getAddressPort() {
        return mAddressPort;
    }

    public void setAddressPort(AddressPort addressPort) {
        mAddressPort = addressPort;
    }
}
