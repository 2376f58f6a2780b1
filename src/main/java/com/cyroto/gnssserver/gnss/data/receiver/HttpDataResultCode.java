package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Outcome of an HTTP request sent over the receiver.
 */
public enum HttpDataResultCode {
    SUCCESS,
    CANCEL_HTTP_DATA,
    DEVICE_DISCONNECTION,
    HTTP_DATA_SIZE_EXCEPTION,
    END_BY_HIGHER_LEVEL,
    OUT_TIME,
    THREE_CONSECUTIVE_FAILURES
}
