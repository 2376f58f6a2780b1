package com.cyroto.gnssserver.gnss.data.diff;

/**
 * Login state of the correction source. PdaDiffStatus carries it by ordinal.
 */
public enum EnumPdaDiffStatus {
    UN_LOGIN,
    LOGINING,
    LOGIN_SUCCESED,
    /** Logged out on request. */
    DIS_LOGIN,
    /** The link dropped or the login failed. */
    EXCEPTION_DIS_LOGIN
}
