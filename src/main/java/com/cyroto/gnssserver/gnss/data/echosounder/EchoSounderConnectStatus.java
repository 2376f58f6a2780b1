package com.cyroto.gnssserver.gnss.data.echosounder;

/**
 * Link state of the echo sounder. EchoSounderStatus carries it by ordinal.
 */
public enum EchoSounderConnectStatus {
    CONNECTING,
    CONNECT_SUCCEED,
    /** Closed on request. */
    DISCONNECT,
    /** A working link dropped. */
    CONNECT_LOSE,
    CONNECT_FAIL
}
