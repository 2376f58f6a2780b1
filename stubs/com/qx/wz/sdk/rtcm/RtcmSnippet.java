// Stand-in for the QX correction SDK's com.qx.wz.sdk.rtcm.RtcmSnippet: one chunk of RTCM bytes as
// received from the correction link.
package com.qx.wz.sdk.rtcm;

public class RtcmSnippet {
    private final byte[] buffer;

    public RtcmSnippet(byte[] buffer) {
        this.buffer = buffer;
    }

    public byte[] getBuffer() {
        return buffer;
    }
}
