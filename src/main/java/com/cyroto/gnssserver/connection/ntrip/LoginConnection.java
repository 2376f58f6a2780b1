package com.cyroto.gnssserver.connection.ntrip;

/**
 * APIS correction source: logs in with the API key from DiffSettings, sent as one line where a
 * caster gets its request; the service's reply is read as a caster's.
 */
public class LoginConnection extends NtripConnection {
    @Override
    protected byte[] request() {
        return (config.getApiKey() + "\r\n").getBytes();
    }
}
