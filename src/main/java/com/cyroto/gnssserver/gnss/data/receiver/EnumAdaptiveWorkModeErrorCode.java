/*
 * Lists the error codes an adaptive work mode can report, each with an integer value equal to its
 * ordinal, and maps integers back to constants.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumAdaptiveWorkModeErrorCode {
    ADAPTIVE_WORK_MODE_NONE(0),                               //无状态
    ADAPTIVE_WORK_MODE_UNKNOWN(1),                            //未知状态
    ADAPTIVE_WORK_MODE_STATUS_RADIO_PARAM_ERROR(2),           //电台参数错误
    ADAPTIVE_WORK_MODE_STATUS_NET_NO_SIM_CARD(3),             //网络未插卡
    ADAPTIVE_WORK_MODE_STATUS_NET_LOW_SIGNAL(4),              //网络信号弱
    ADAPTIVE_WORK_MODE_STATUS_NET_DIAL_FAILED(5),             //网络拨号失败
    ADAPTIVE_WORK_MODE_STATUS_BASE_NOT_ONLINE(6),             //基准站未联网
    ADAPTIVE_WORK_MODE_STATUS_WAITING_FOR_DIFF(7),            //收不到差分数据
    ADAPTIVE_WORK_MODE_STATUS_NO_GPRS(8),                     //网络无GPRS信号
    ADAPTIVE_WORK_MODE_STATUS_SERVER_ERROR(9);                //服务器错误

    private int mValue;

    EnumAdaptiveWorkModeErrorCode(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Scans every constant in turn; any value not listed, such as 10 or -1, returns
     * ADAPTIVE_WORK_MODE_UNKNOWN rather than NONE or null.
     */
    public static EnumAdaptiveWorkModeErrorCode valueOf(int value) {
        EnumAdaptiveWorkModeErrorCode[] arr = EnumAdaptiveWorkModeErrorCode.values();
        for (EnumAdaptiveWorkModeErrorCode modeStatus : arr) {
            if (modeStatus.getValue() == value) {
                return modeStatus;
            }
        }

        return EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_UNKNOWN;
    }
}
