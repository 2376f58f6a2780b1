package com.cyroto.gnssserver.event;

/**
 * Login state of the correction source; not the receiver link (ConnectionStateEvent).
 */
public class DiffConnectionStateEvent {
    private boolean connected;

    public DiffConnectionStateEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
