/*
 * An immutable event holding the connected flag and a detail flag.
 */
package com.cyroto.gnssserver.event;

/**
 * Receiver session state after ConnectManager has handled a ConnectionStateEvent.
 */
public class ConnectStateEvent {
    private boolean connected;

    /**
     * It stays false unless the two-argument constructor sets it.
     */
    private boolean detail = false;

    public ConnectStateEvent(boolean connected) {
        this.connected = connected;
    }

    public ConnectStateEvent(boolean connected, boolean detail) {
        this.connected = connected;
        this.detail = detail;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean getDetail() {
        return detail;
    }
}
