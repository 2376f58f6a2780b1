package com.cyroto.gnssserver.sdk.rangefinder.event;

/**
 * Connection callback of a range-finder driver, read by RangeFinderManager in the order
 * connected, disconnected, lost. The second constructor argument marks a lost link
 * (onConnectionLost); collection-ready marks a link closed by us (onClosed) and reads
 * back as disconnected. None of them set means the connect failed.
 */
public class ConnectionEvent {
    private boolean connected = false;

    private boolean lost = false;

    private boolean collectionReady = false;

    public ConnectionEvent(boolean connected) {
        this.connected = connected;
    }

    public ConnectionEvent(boolean connected, boolean lost) {
        this.connected = connected;
        this.lost = lost;
    }

    /**
     * Sets collection-ready on this same instance and returns it for chaining.
     */
    public ConnectionEvent setCollectionReady(boolean collectionReady) {
        this.collectionReady = collectionReady;
        return this;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isDisconnected() {
        return collectionReady;
    }

    public boolean isLost() {
        return lost;
    }
}
