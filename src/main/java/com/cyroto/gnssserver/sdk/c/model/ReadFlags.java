package com.cyroto.gnssserver.sdk.c.model;

/**
 * Holds connection flags; disconnected starts false in both constructors and changes only through
 * its chainable setter.
 */
public class ReadFlags {
    private boolean connected = false;
    private boolean disconnected = false;
    private boolean lost = false;

    public ReadFlags(boolean connected) {
        this.connected = connected;
    }

    public ReadFlags(boolean connected, boolean lost) {
        this.connected = connected;
        this.lost = lost;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isLost() {
        return lost;
    }

    public ReadFlags setDisconnected(boolean disconnected) {
        this.disconnected = disconnected;
        return this;
    }

    public boolean isDisconnected() {
        return disconnected;
    }
}
