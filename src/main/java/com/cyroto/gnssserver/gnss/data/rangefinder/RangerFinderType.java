/*
 * Maps rangefinder models to integer codes and back; each code equals the constant's ordinal, and
 * valueOf(int) returns NONE for any code not listed, so a lookup never gives null.
 */
package com.cyroto.gnssserver.gnss.data.rangefinder;

public enum RangerFinderType {
    NONE(0),
    LEICA_DISTO_D810(1),    //徕卡D810测距仪
    LEICA_DISTO_D510(2),    //徕卡D510测距仪
    SDNWAY(3),              //SDNWAY测距仪
    BOSCH_GLM_50C(4),       //博世50C测距仪
    BOSCH_GLM_120C(5);      //博世120C测距仪

    int mValue;

    RangerFinderType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Overloads the enum's built-in valueOf(String) by scanning every constant; for example
     * valueOf(4) returns BOSCH_GLM_50C.
     */
    public static RangerFinderType valueOf(int value) {
        for (RangerFinderType status : RangerFinderType.values()) {
            if (status.getValue() == value) {
                return status;
            }
        }

        return RangerFinderType.NONE;
    }
}
