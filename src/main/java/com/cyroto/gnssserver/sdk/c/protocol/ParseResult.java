/*
 * Outcome of one frame attempt, which each parse loop turns into an offset move or a return.
 */
package com.cyroto.gnssserver.sdk.c.protocol;

public enum ParseResult {
    PRC_RSLT_UNKNOWN,
    PRC_RSLT_UNLONG,
    PRC_RSLT_SUC,
    PRC_RSLT_UNFIND_END,
    PRC_RSLT_UNFIND_HEAD,
    PRC_RSLT_BUFFER_CLEAR,
    PRC_RSLT_DATA_ERROR
}
