package com.cyroto.gnssserver.sdk.pipeline.event;

public class PipelineFlags {
    private boolean connected = false;

    private boolean disconnected = false;

    private boolean lost = false;

    public PipelineFlags(boolean connected) {
        this.connected = connected;
    }

    public PipelineFlags(boolean connected, boolean lost) {
        this.connected = connected;
        this.lost = lost;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isLost() {
        return lost;
    }

    public boolean isDisconnected() {
        return disconnected;
    }


    /**
     * Sets disconnected on this same instance and returns it for chaining. No constructor sets
     * disconnected, so it stays false until this is called.
     */
    public PipelineFlags withDisconnected(boolean disconnected) {
        this.disconnected = disconnected;
        return this;
    }

}
