package com.cyroto.gnssserver.app;

/**
 * Log hook the host sets on GnssServerEnvironment; LogWrapper forwards to it.
 */
public interface ILog {
    void printException(Exception ex);

    void d(String content);

    void e(String content);

    void i(String content);
}
