package com.cyroto.gnssserver.diff;

import com.cyroto.gnssserver.connection.ntrip.LoginConnection;
import com.cyroto.gnssserver.connection.ntrip.NtripConnection;
import com.cyroto.gnssserver.connection.ntrip.PlainTcpConnection;
import com.cyroto.gnssserver.data.GnssEnums.DiffSourceType;

public class DiffSourceFactory {

    /**
     * APIS gives LoginConnection, CORS gives NtripConnection, TCP gives PlainTcpConnection, QX
     * gives QxRtcmSource. Any other or null type returns null, which callers must check.
     */
    public static Channel create(DiffSourceType sourceType) {
        if (sourceType == DiffSourceType.DIFF_SOURCE_TYPE_APIS) {
            return new LoginConnection();
        }
        if (sourceType == DiffSourceType.DIFF_SOURCE_TYPE_CORS) {
            return new NtripConnection();
        }
        if (sourceType == DiffSourceType.DIFF_SOURCE_TYPE_TCP) {
            return new PlainTcpConnection();
        }
        if (sourceType == DiffSourceType.DIFF_SOURCE_TYPE_QX) {
            return new QxRtcmSource();
        }
        return null;
    }
}
