// Stand-in for the QX correction SDK's com.qx.wz.sdk.rtcm.WzRtcmCode. Here a status code is the
// constant's ordinal; a code this enum does not know maps to UNKNOWN, never to null.
package com.qx.wz.sdk.rtcm;

public enum WzRtcmCode {
    QXWZ_STATUS_NTRIP_CONNECTING,
    QXWZ_STATUS_NTRIP_CONNECTED,
    QXWZ_STATUS_NTRIP_USER_IDENTIFY_SUCCESS,
    QXWZ_STATUS_NTRIP_RTCM_SUCCESS,
    QXWZ_STATUS_NTRIP_DISCONNECTED,
    UNKNOWN;

    public static WzRtcmCode getWzRtcmCode(int code) {
        return code >= 0 && code < UNKNOWN.ordinal() ? values()[code] : UNKNOWN;
    }
}
