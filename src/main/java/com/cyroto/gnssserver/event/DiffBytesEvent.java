package com.cyroto.gnssserver.event;

/**
 * Correction bytes received from a correction source.
 */
public class DiffBytesEvent {
    private byte[] data;

    public DiffBytesEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
