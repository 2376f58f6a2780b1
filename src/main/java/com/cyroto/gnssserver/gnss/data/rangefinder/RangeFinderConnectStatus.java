package com.cyroto.gnssserver.gnss.data.rangefinder;

/**
 * Link state of the range finder. RangeFinderStatus carries it by ordinal.
 */
public enum RangeFinderConnectStatus {
    CONNECTING,
    CONNECT_SUCCESED,
    /** Closed on request. */
    DISCONNECT,
    /** A working link dropped. */
    CONNECT_LOSE,
    CONNECT_FAILE
}
