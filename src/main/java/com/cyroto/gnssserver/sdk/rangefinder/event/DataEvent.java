package com.cyroto.gnssserver.sdk.rangefinder.event;

/**
 * Bytes received from the range finder, kept as given.
 */
public class DataEvent {
    private byte[] data;

    public DataEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
