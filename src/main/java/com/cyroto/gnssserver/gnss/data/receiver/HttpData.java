/*
 * Describes one page of HTTP traffic routed through the receiver: the target address and port, the
 * text payload, a device id, page size, request id, timeout and a network-data state. Callers fill
 * it through setters. writeToParcel and readFromParcel move every field in one fixed sequence.
 * getDataSize derives the payload length from the text itself rather than from the stored page
 * size.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.charset.StandardCharsets;

/**
 * One page of an HTTP request or answer sent over the receiver.
 */
public class HttpData implements Parcelable {
    private AddressPort mAddressPort;
    private String mData;
    private long mDeviceId;
    private long mPageSize;
    private short mRequesId;
    private long mTimeOut;
    private EnumHttpDataNetDataStatus mEnumHttpDataNetDataStatus;

    public HttpData() {
    }

    protected HttpData(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<HttpData> CREATOR = new Creator<HttpData>() {
        @Override
        public HttpData createFromParcel(Parcel in) {
            return new HttpData(in);
        }

        @Override
        public HttpData[] newArray(int size) {
            return new HttpData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // The nested AddressPort is read with its own class loader so the Parcel can find its
        // CREATOR. A null written by writeParcelable comes back as null.
        mAddressPort = in.readParcelable(AddressPort.class.getClassLoader());
        mData = in.readString();
        mDeviceId = in.readLong();
        mPageSize = in.readLong();
        // The request id was widened to an int on write, and this cast restores any short value;
        // for example, 1200 round-trips unchanged.
        mRequesId = (short) in.readInt();
        mTimeOut = in.readLong();
        int n = in.readInt();
        // -1 marks a null state. Other numbers index the enum values, so both ends need the same
        // constant order.
        mEnumHttpDataNetDataStatus = n == -1 ? null : EnumHttpDataNetDataStatus.values()[n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mAddressPort, flags);
        dest.writeString(mData);
        dest.writeLong(mDeviceId);
        dest.writeLong(mPageSize);
        dest.writeInt(mRequesId);
        dest.writeLong(mTimeOut);
        dest.writeInt(mEnumHttpDataNetDataStatus == null ? -1 : mEnumHttpDataNetDataStatus.ordinal());
    }

    public AddressPort getAddressPort() {
        return mAddressPort;
    }

    public void setAddressPort(AddressPort addressPort) {
        mAddressPort = addressPort;
    }

    public String getData() {
        return mData;
    }

    public void setData(String data) {
        mData = data;
    }

    public long getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(long deviceId) {
        mDeviceId = deviceId;
    }

    public long getPageSize() {
        return mPageSize;
    }

    public void setPageSize(long pageSize) {
        mPageSize = pageSize;
    }

    public short getRequesId() {
        return mRequesId;
    }

    public void setRequesId(short requesId) {
        mRequesId = requesId;
    }

    public long getTimeOut() {
        return mTimeOut;
    }

    public void setTimeOut(long timeOut) {
        mTimeOut = timeOut;
    }

    public EnumHttpDataNetDataStatus getEnumHttpDataNetDataStatus() {
        return mEnumHttpDataNetDataStatus;
    }

    public void setEnumHttpDataNetDataStatus(EnumHttpDataNetDataStatus enumHttpDataNetDataStatus) {
        mEnumHttpDataNetDataStatus = enumHttpDataNetDataStatus;
    }

    /**
     * Size of the data in bytes.
     */
    public long getDataSize() {
        // Counts UTF-8 bytes, not characters: "abc" gives 3, a single "é" gives 2, and null data
        // gives 0.
        return mData == null ? 0 : mData.getBytes(StandardCharsets.UTF_8).length;
    }
}
