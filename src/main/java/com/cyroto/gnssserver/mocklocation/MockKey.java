package com.cyroto.gnssserver.mocklocation;

/**
 * Mock 位置额外信息的 key 定义
 */
enum MockKey {
    //------ 载波相位差分解状态
    DIFF_STATUS("diffStatus"),
    //------ UTC 时间
    UTC_TIME("utcTime"),
    //------ 设置mock provide name
    MOCK_PROVIDE("mockProvider"),
    //------ PDOP
    PDOP("pdop"),
    //------ HDOP
    HDOP("hdop"),
    //------ VDOP
    VDOP("vdop"),
    //------ hRMS
    HRMS("hrms"),
    //------ vRMS
    VRMS("vrms"),
    //------ 基站ID
    DIFF_ID("diffID"),
    //------ mslHeight
    MSL_HEIGHT("mslHeight"),
    //------ undulation
    UNDULATION("undulation"),
    //------ 差分延迟
    DIFF_AGE("diffAge"),
    //------ 参与解算的卫星总数
    SATELLITES("satellites"),
    //------ 可见卫星数
    SATELLITES_VIEW("satellitesView"),
    //------ 总共可见卫星数
    TOTAL_SAT_IN_VIEW("totalSatInView"),
    // 卫星信息相关
    SATELLITES_ID("satellitesId"),
    /**
     * The SATELLITES_* arrays are parallel: index i in each describes the same satellite, and each
     * has satellitesView entries.
     */
    SATELLITES_ELV("satellitesElv"),
    SATELLITES_AZM("satellitesAzm"),
    SATELLITES_SNR("satellitesSnr"),
    SATELLITES_USE("satellitesUse"),
    SATELLITES_TYPE_SYSTEM("satellitesTypeSystem"),
    //------ 电池信息
    BATTERY("battery"),
    BATTERY_2("battery_2");

    /**
     * These strings are the Bundle extra names that readers of the mock location look up, so
     * changing one breaks those readers.
     */
    private String key;

    MockKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
