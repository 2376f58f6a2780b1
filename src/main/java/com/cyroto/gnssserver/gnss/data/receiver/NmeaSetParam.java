package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Parameters of an NMEA output command: the port code, the sentences with their rates, and whether
 * the receiver keeps the setting.
 */
public class NmeaSetParam {
    private int mMethods;
    private NmeaData[] mData;
    private boolean mSave;

    public int getMethods() {
        return mMethods;
    }

    public void setMethods(int methods) {
        mMethods = methods;
    }

    public NmeaData[] getData() {
        return mData;
    }

    public void setData(NmeaData[] data) {
        mData = data;
    }

    public boolean isSave() {
        return mSave;
    }

    public void setSave(boolean save) {
        mSave = save;
    }
}
