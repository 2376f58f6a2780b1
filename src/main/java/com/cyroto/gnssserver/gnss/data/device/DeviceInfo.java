/*
 * Holds the settings of one device, mostly as int flags and enum fields, and passes them between
 * processes as a Parcelable. writeToParcel and readFromParcel walk all nineteen fields in
 * declaration order. The four enums go as ordinals, with -1 for null, so both processes must share
 * the same constant order of each enum. The public constructor sets only the production name;
 * every other field keeps its declared default until a setter changes it.
 */
package com.cyroto.gnssserver.gnss.data.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One device definition, read from its XML file or built in. Defaults match the serial and WiFi
 * defaults of the links, and algorithm and special mark are never null.
 */
public class DeviceInfo implements Parcelable {
    private String mProductionName;
    private String mNameplate;
    private String mManufacturerId;
    private int mConnType;
    /**
     * Like the other three enum fields it starts non-null, but a setter given null or a parcel
     * carrying -1 leaves it null.
     */
    private EnumOemType mEnumOemType = EnumOemType.OEM_TYPE_AUTO;
    private int mUsePortConnect;
    private EnumAlgorithm mAlgorithm = EnumAlgorithm.NONE;
    private int mSupportPort;
    /**
     * Serial device path and baud rate kept when nothing sets them, e.g. a fresh instance reports
     * /dev/ttyS1 at 9600.
     */
    private String mPort = "/dev/ttyS1";
    private int mBaudrate = 9600;
    /**
     * A separate int port number, default 10000, independent of the serial path in mPort.
     */
    private int mWifiPort = 10000;
    /**
     * These int flags are stored and parcelled as given; nothing here limits them to 0 or 1.
     */
    private int mGstEnable;
    private int mUseName;
    private int mIsReceiver;
    private int mIsBle;
    private String mBleUuid;
    private EnumDeviceProtocol mDevProtocol = EnumDeviceProtocol.UNKNOWN;
    private EnumSpecialMark mSpecialMark = EnumSpecialMark.NONE;
    private int mIsPhone;

    /**
     * Only the name is set. Nameplate, manufacturer id and BLE UUID stay null, and the rest keep
     * their declared defaults.
     */
    public DeviceInfo(String productionName) {
        mProductionName = productionName;
    }

    /**
     * Field initialisers run first, then readFromParcel overwrites every field, so values from the
     * parcel always replace the defaults.
     */
    protected DeviceInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // Enums travel by ordinal, with -1 meaning null, in the order writeToParcel wrote them.
        mProductionName = in.readString();
        mNameplate = in.readString();
        mManufacturerId = in.readString();
        mConnType = in.readInt();
        // n is reused for each enum ordinal. A value below -1 or past the end of values() throws
        // ArrayIndexOutOfBoundsException.
        int n = in.readInt();
        // For example, 2 decodes to OEM_TYPE_NOVATEL, the third constant. This is the ordinal,
        // which today equals getValue, but the two would part if the constants were reordered.
        mEnumOemType = n == -1 ? null : EnumOemType.values()[n];
        mUsePortConnect = in.readInt();
        n = in.readInt();
        // Ordinal 1 decodes to SINGLE_FREQUENCY_RTK.
        mAlgorithm = n == -1 ? null : EnumAlgorithm.values()[n];
        mSupportPort = in.readInt();
        mPort = in.readString();
        mBaudrate = in.readInt();
        mWifiPort = in.readInt();
        mGstEnable = in.readInt();
        mUseName = in.readInt();
        mIsReceiver = in.readInt();
        mIsBle = in.readInt();
        mBleUuid = in.readString();
        n = in.readInt();
        mDevProtocol = n == -1 ? null : EnumDeviceProtocol.values()[n];
        n = in.readInt();
        // Ordinal 8 decodes to MODIFY_BAUDRATE, the ninth constant.
        mSpecialMark = n == -1 ? null : EnumSpecialMark.values()[n];
        mIsPhone = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the wire format; readFromParcel must consume strings and ints in
        // exactly this order.
        dest.writeString(mProductionName);
        dest.writeString(mNameplate);
        dest.writeString(mManufacturerId);
        dest.writeInt(mConnType);
        // ordinal() is written rather than getValue(), so the reader can index values() directly.
        dest.writeInt(mEnumOemType == null ? -1 : mEnumOemType.ordinal());
        dest.writeInt(mUsePortConnect);
        dest.writeInt(mAlgorithm == null ? -1 : mAlgorithm.ordinal());
        dest.writeInt(mSupportPort);
        dest.writeString(mPort);
        dest.writeInt(mBaudrate);
        dest.writeInt(mWifiPort);
        dest.writeInt(mGstEnable);
        dest.writeInt(mUseName);
        dest.writeInt(mIsReceiver);
        dest.writeInt(mIsBle);
        dest.writeString(mBleUuid);
        dest.writeInt(mDevProtocol == null ? -1 : mDevProtocol.ordinal());
        dest.writeInt(mSpecialMark == null ? -1 : mSpecialMark.ordinal());
        dest.writeInt(mIsPhone);
    }

    public String getProductionName() {
        return mProductionName;
    }

    public void setProductionName(String productionName) {
        mProductionName = productionName;
    }

    public String getNameplate() {
        return mNameplate;
    }

    public void setNameplate(String nameplate) {
        mNameplate = nameplate;
    }

    public String getManufacturerId() {
        return mManufacturerId;
    }

    public void setManufacturerId(String manufacturerId) {
        mManufacturerId = manufacturerId;
    }

    public int getConnType() {
        return mConnType;
    }

    public void setConnType(int connType) {
        mConnType = connType;
    }

    public EnumOemType getEnumOemType() {
        return mEnumOemType;
    }

    public void setEnumOemType(EnumOemType enumOemType) {
        mEnumOemType = enumOemType;
    }

    public int getUsePortConnect() {
        return mUsePortConnect;
    }

    public void setUsePortConnect(int usePortConnect) {
        mUsePortConnect = usePortConnect;
    }

    public EnumAlgorithm getAlgorithm() {
        return mAlgorithm;
    }

    /**
     * Accepts null; writeToParcel then sends -1 for this field.
     */
    public void setAlgorithm(EnumAlgorithm algorithm) {
        mAlgorithm = algorithm;
    }

    public int getSupportPort() {
        return mSupportPort;
    }

    public void setSupportPort(int supportPort) {
        mSupportPort = supportPort;
    }

    public String getPort() {
        return mPort;
    }

    public void setPort(String port) {
        mPort = port;
    }

    public int getBaudrate() {
        return mBaudrate;
    }

    public void setBaudrate(int baudrate) {
        mBaudrate = baudrate;
    }

    public int getWifiPort() {
        return mWifiPort;
    }

    public void setWifiPort(int wifiPort) {
        mWifiPort = wifiPort;
    }

    public int getGstEnable() {
        return mGstEnable;
    }

    public void setGstEnable(int gstEnable) {
        mGstEnable = gstEnable;
    }

    public int getUseName() {
        return mUseName;
    }

    public void setUseName(int useName) {
        mUseName = useName;
    }

    public int getIsReceiver() {
        return mIsReceiver;
    }

    public void setIsReceiver(int isReceiver) {
        mIsReceiver = isReceiver;
    }

    public int getIsBle() {
        return mIsBle;
    }

    public void setIsBle(int isBle) {
        mIsBle = isBle;
    }

    public String getBleUuid() {
        return mBleUuid;
    }

    public void setBleUuid(String bleUuid) {
        mBleUuid = bleUuid;
    }

    public EnumDeviceProtocol getDevProtocol() {
        return mDevProtocol;
    }

    public void setDevProtocol(EnumDeviceProtocol devProtocol) {
        mDevProtocol = devProtocol;
    }

    public EnumSpecialMark getSpecialMark() {
        return mSpecialMark;
    }

    /**
     * Accepts null; writeToParcel then sends -1 for this field.
     */
    public void setSpecialMark(EnumSpecialMark specialMark) {
        mSpecialMark = specialMark;
    }

    public int getIsPhone() {
        return mIsPhone;
    }

    public void setIsPhone(int isPhone) {
        mIsPhone = isPhone;
    }
}
