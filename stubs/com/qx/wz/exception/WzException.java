// Stand-in for the QX correction SDK's com.qx.wz.exception.WzException: the checked error of
// creating an RTCM manager.
package com.qx.wz.exception;

public class WzException extends Exception {
    public WzException(String message) {
        super(message);
    }
}
