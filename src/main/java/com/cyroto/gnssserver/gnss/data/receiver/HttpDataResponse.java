/*
 * Pairs an HttpDataResultCode with the HttpData page it refers to and moves both through a Parcel.
 * The result code goes first as an ordinal int, then the page as a nested Parcelable. Both fields
 * start null and are filled by setters or by readFromParcel.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of an HTTP request sent over the receiver.
 */
public class HttpDataResponse implements Parcelable {
    private HttpDataResultCode mResultCode;
    private HttpData mHttpData;

    public HttpDataResponse() {
    }

    protected HttpDataResponse(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<HttpDataResponse> CREATOR = new Creator<HttpDataResponse>() {
        @Override
        public HttpDataResponse createFromParcel(Parcel in) {
            return new HttpDataResponse(in);
        }

        @Override
        public HttpDataResponse[] newArray(int size) {
            return new HttpDataResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        int n = in.readInt();
        // -1 maps back to null, and any other int indexes HttpDataResultCode.values(). Adding or
        // reordering result codes therefore changes the meaning of numbers already sent.
        mResultCode = n == -1 ? null : HttpDataResultCode.values()[n];
        // HttpData's class loader lets the Parcel locate its CREATOR; a null page written by the
        // sender stays null.
        mHttpData = in.readParcelable(HttpData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mResultCode == null ? -1 : mResultCode.ordinal());
        dest.writeParcelable(mHttpData, flags);
    }

    public HttpDataResultCode getResultCode() {
        return mResultCode;
    }

    public void setResultCode(HttpDataResultCode resultCode) {
        mResultCode = resultCode;
    }

    public HttpData getHttpData() {
        return mHttpData;
    }

    public void setHttpData(HttpData httpData) {
        mHttpData = httpData;
    }
}
