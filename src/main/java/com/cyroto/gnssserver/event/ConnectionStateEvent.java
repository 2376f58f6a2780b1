package com.cyroto.gnssserver.event;

/**
 * State of the receiver link, posted by the connection ways. Detail is true when an open link
 * dropped (the posters pass needReconnect or wasActive).
 */
public class ConnectionStateEvent {
    private boolean connected;

    private boolean detail = false;

    public ConnectionStateEvent(boolean connected) {
        this.connected = connected;
    }

    public ConnectionStateEvent(boolean connected, boolean detail) {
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
