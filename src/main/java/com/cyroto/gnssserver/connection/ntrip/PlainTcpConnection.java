package com.cyroto.gnssserver.connection.ntrip;

import com.cyroto.gnssserver.diff.TcpDiffSource;

/**
 * Plain TCP correction source: logged in once the socket connects, and every chunk read is
 * forwarded as corrections.
 */
public class PlainTcpConnection extends TcpDiffSource {
    public PlainTcpConnection() {
        directLogin = true;
    }
}
