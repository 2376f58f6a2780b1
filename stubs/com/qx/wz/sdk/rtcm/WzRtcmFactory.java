// Stand-in for the QX correction SDK's com.qx.wz.sdk.rtcm.WzRtcmFactory. The correction service
// is reached by TCP at the system properties qx.host (default 127.0.0.1) and qx.port (default
// 8002); the keys and device ids are not checked here.
package com.qx.wz.sdk.rtcm;

import android.content.Context;

import com.qx.wz.exception.WzException;

public class WzRtcmFactory {
    public static WzRtcmManager getWzRtcmManager(Context context, String appKey, String appSecret,
                                                 String deviceId, String deviceType, Object extra) throws WzException {
        String port = System.getProperty("qx.port", "8002");
        try {
            return new WzRtcmManager(System.getProperty("qx.host", "127.0.0.1"), Integer.parseInt(port));
        } catch (NumberFormatException e) {
            throw new WzException("bad qx.port " + port);
        }
    }
}
