package com.cyroto.gnssserver.sdk.rangefinder.event;

/**
 * Connection callback of a range-finder driver, read by RangeFinderManager in the order
 * connected, disconnected, lost. The second constructor argument marks a lost link
 * (onConnectionLost); disconnected marks a link closed by us (onClosed). None of them set
 * means the connect failed.
 */
public class ConnectionEvent {
    private boolean connected = false;

    private boolean lost = false;

    private boolean disconnected = false;

    public ConnectionEvent(boolean connected) {
        this.connected = connected;
    }

    public ConnectionEvent(boolean connected, boolean lost) {
        this.connected = connected;
        this.lost = lost;
    }

    /**
     * Sets disconnected on this same instance and returns it for chaining.
     */
    public ConnectionEvent setDisconnected(boolean disconnected) {
        this.disconnected = disconnected;
        return this;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isDisconnected() {
        return disconnected;
    }

    public boolean isLost() {
        return lost;
    }
}
