/*
 * Maps differential-correction format codes 1 to 12 to enum constants. Unlike its neighbours it is
 * not Parcelable, and each code is one greater than the ordinal, so ordinal() cannot stand in for
 * getValue().
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumDiffFormat {
    /**
     * CMR差分格式
     */
    GNSS_DIFF_TYPE_CMR (1),

    /**
     * CMR+差分格式
     */
    GNSS_DIFF_TYPE_CMR_PLUS (2),

    /**
     * SCMR差分格式
     */
    GNSS_DIFF_TYPE_SCMR (3),

    /**
     * RTCM24 差分格式
     */
    GNSS_DIFF_TYPE_RTCM (4),
    /**
     * RTCM32差分格式
     */
    GNSS_DIFF_TYPE_RTCMV3 (5),

    /**
     * RTCM31\32差分格式
     */
    GNSS_DIFF_TYPE_RTCMV32 (6),

    /**
     * RTCA差分格式
     */
    GNSS_DIFF_TYPE_RTCA (7),

    GNSS_DIFF_TYPE_RTCMV2 (8),

    /**
     * RTD差分格式
     */
    GNSS_DIFF_TYPE_RTD (9),

    /**
     * AUTO自动模式
     */
    GNSS_DIFF_TYPE_AUTO (10),

    GNSS_DIFF_TYPE_NOVATELX (11),
    GNSS_DIFF_TYPE_RTCMV21 (12);

    int val;

    EnumDiffFormat(int val) {
        this.val = val;
    }

    public int getValue() {
        return this.val;
    }

    /**
     * A code outside 1 to 12, including 0, returns GNSS_DIFF_TYPE_AUTO. For example, valueOf(5)
     * gives GNSS_DIFF_TYPE_RTCMV3 and valueOf(13) gives AUTO.
     */
    public static EnumDiffFormat valueOf(int value) {
        for (EnumDiffFormat item : EnumDiffFormat.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        return GNSS_DIFF_TYPE_AUTO;
    }

}
