/*
 * Holds levels for two batteries, A and B, where a negative level means no reading, and carries
 * them through an Android Parcel. getBatteryLevelAb combines whichever levels are present into one
 * figure.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class BatteryLevelDetail implements Parcelable {
    private int mBatteryLevelA;
    private int mBatteryLevelB;

    /**
     * Both levels start at -1, so a fresh object reports no reading and getBatteryLevelAb returns
     * -1.
     */
    public BatteryLevelDetail() {
        mBatteryLevelA = -1;
        mBatteryLevelB = -1;
    }

    public BatteryLevelDetail(int batteryLevelA, int batteryLevelB) {
        mBatteryLevelA = batteryLevelA;
        mBatteryLevelB = batteryLevelB;
    }

    protected BatteryLevelDetail(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<BatteryLevelDetail> CREATOR = new Creator<BatteryLevelDetail>() {
        @Override
        public BatteryLevelDetail createFromParcel(Parcel in) {
            return new BatteryLevelDetail(in);
        }

        @Override
        public BatteryLevelDetail[] newArray(int size) {
            return new BatteryLevelDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        this.mBatteryLevelA = in.readInt();
        this.mBatteryLevelB = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mBatteryLevelA);
        dest.writeInt(mBatteryLevelB);
    }

    public int getBatteryLevelA() {
        return mBatteryLevelA;
    }

    public void setBatteryLevelA(int batteryLevelA) {
        mBatteryLevelA = batteryLevelA;
    }

    public int getBatteryLevelB() {
        return mBatteryLevelB;
    }

    public void setBatteryLevelB(int batteryLevelB) {
        mBatteryLevelB = batteryLevelB;
    }

    /**
     * Averages only the nonnegative levels: A=80, B=61 gives 141/2 = 70; A=80, B=-1 gives 80; both
     * negative gives -1.
     */
    public int getBatteryLevelAb() {
        if(mBatteryLevelA < 0 && mBatteryLevelB < 0){
            return -1;
        }

        int sum = 0;
        int cnt = 0;
        if(mBatteryLevelA >= 0){
            sum += mBatteryLevelA;
            cnt++;
        }

        if(mBatteryLevelB >= 0){
            sum +=mBatteryLevelB;
            cnt++;
        }

        if(cnt == 0){
            return 0;
        }

        // Integer division truncates, so fractions are dropped rather than rounded.
        return sum/cnt;
    }
}
