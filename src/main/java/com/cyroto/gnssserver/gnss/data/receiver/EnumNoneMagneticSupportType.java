/*
 * Describes which anti-magnetic mode a receiver model supports, as codes 0 to 2 that equal the
 * ordinals. valueOf(int) decodes a raw code. The Parcelable members write the ordinal and rebuild
 * the constant from values(), so both routes name the same constant.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 抗磁场功能
 */
public enum EnumNoneMagneticSupportType implements Parcelable {

    /** 该机型不支持抗磁场功能。 */
    CHC_NONE_MAGNETIC_SUPPORT_NOT_SUPPORT(0),
    /** 该机型只支持步行模式抗磁 */
    CHC_NONE_MAGNETIC_SUPPORT_WALK(1),
    /** 该机型只支持摇晃模式抗磁 */
    CHC_NONE_MAGNETIC_SUPPORT_SHAKE(2);

    public int getValue() {
        return mValue;
    }

     private int mValue;
    EnumNoneMagneticSupportType(int value) {
        this.mValue = value;
    }

    /**
     * Unknown codes such as 3 are treated as CHC_NONE_MAGNETIC_SUPPORT_NOT_SUPPORT, so callers
     * never receive null.
     */
    public static EnumNoneMagneticSupportType valueOf(int value) {
        for (EnumNoneMagneticSupportType item : EnumNoneMagneticSupportType.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        return CHC_NONE_MAGNETIC_SUPPORT_NOT_SUPPORT;
    }



    public void readFromParcel(Parcel in) {
        mValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EnumNoneMagneticSupportType> CREATOR = new Creator<EnumNoneMagneticSupportType>() {
        @Override
        public EnumNoneMagneticSupportType createFromParcel(Parcel in) {
            // Reads back the ordinal from writeToParcel. An int outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException.
            return EnumNoneMagneticSupportType.values()[in.readInt()];
        }

        @Override
        public EnumNoneMagneticSupportType[] newArray(int size) {
            return new EnumNoneMagneticSupportType[size];
        }
    };
}
