/*
 * Holds APN connection details (APN name, username, password and auth type) and passes them
 * between Android components as a Parcelable. The auth type crosses the parcel as its localized
 * label and is turned back into a type on read.
 */
package com.cyroto.gnssserver.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class ApnInfo implements Parcelable {
    private String apn = "";
    private String username = "";
    private String password = "";
    private ApnAuthType authMethod = ApnAuthType.IDDENTIFY_PAP;

    public ApnInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so the two must change
     * together.
     */
    protected ApnInfo(Parcel in) {
        apn = in.readString();
        username = in.readString();
        password = in.readString();

        // Label to method to type. If the label does not match the reader's current-locale
        // strings, the result is PAP.
        authMethod = ApnAuthMethod.toAuthType(ApnAuthMethod.fromLocalizedName(in.readString()));
    }

    public static final Creator<ApnInfo> CREATOR = new Creator<ApnInfo>() {
        @Override
        public ApnInfo createFromParcel(Parcel in) {
            return new ApnInfo(in);
        }

        @Override
        public ApnInfo[] newArray(int size) {
            return new ApnInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(apn);
        parcel.writeString(username);
        parcel.writeString(password);
        // Written as text, not as a code, so the reading side needs FormatUtil.context and the
        // same locale strings to recover CHAP.
        parcel.writeString(ApnAuthMethod.fromAuthType(authMethod).getLocalizedName());
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAuthMethod(ApnAuthType authMethod) {
        this.authMethod = authMethod;
    }

    public String getApn() {
        return apn;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public ApnAuthType getAuthMethod() {
        return authMethod;
    }
}
