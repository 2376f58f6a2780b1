/*
 * Names the three height-measurement modes with codes 1 to 3 and converts a raw code back to its
 * mode.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumSurveyTo {
    CHC_MEASURE_HEIGHT_VERTICAL(1),
    CHC_MEASURE_HEIGHT_TILT(2),
    CHC_MEASURE_HEIGHT_PHASE_CENTER(3);

    int mValue;

    EnumSurveyTo(int chcEnumSurveyTo) {
        this.mValue = chcEnumSurveyTo;
    }

    public int getValue() {
        return mValue;
    }

    public static EnumSurveyTo valueOf(int ordinal) {
        for (EnumSurveyTo obj : values()) {
            if (obj.getValue() == ordinal) {
                return obj;
            }
        }
        // Any unmatched code, including 0, falls back to vertical. The parameter is compared with
        // the stored code, not with the enum ordinal.
        return CHC_MEASURE_HEIGHT_VERTICAL;
    }
}
