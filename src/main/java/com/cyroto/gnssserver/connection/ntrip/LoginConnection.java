package com.cyroto.gnssserver.connection.ntrip;

/**
 * APIS correction source: logs in with the fields DiffSettings holds for it alone (API key, base
 * id, data type), sent as one line where a caster gets its request; the service's reply is read
 * as a caster's.
 */
public class LoginConnection extends NtripConnection {
    @Override
    protected byte[] request() {
        return (config.getApiKey() + "," + config.getBaseId() + "," + config.getDiffType() + "\r\n").getBytes();
    }
}
