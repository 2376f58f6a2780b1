// Stand-in for the QX correction SDK's com.qx.wz.sdk.rtcm.WzRtcmListener (spellings as the
// callers use them).
package com.qx.wz.sdk.rtcm;

public interface WzRtcmListener {
    void onRtcmDatachanged(RtcmSnippet snippet);

    void onStatusChanaged(int code, String msg);
}
