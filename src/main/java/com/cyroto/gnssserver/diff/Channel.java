package com.cyroto.gnssserver.diff;

/**
 * A correction source as DiffManager drives it. login only starts the attempt; the outcome comes
 * as DiffConnectionStateEvent and the corrections as DiffDataMessage on GnssToolApp.BUS.
 */
public interface Channel {
    boolean login();

    void logout();

    void send(byte[] data);

    /**
     * Turns a GGA line into what send should pass to the source.
     */
    byte[] encode(byte[] data);
}
