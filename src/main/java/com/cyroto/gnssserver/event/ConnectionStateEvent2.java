package com.cyroto.gnssserver.event;

/**
 * Login state of the correction source; not the receiver link (ConnectionStateEvent).
 */
public class ConnectionStateEvent2 {
    private boolean connected;

    public ConnectionStateEvent2(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
