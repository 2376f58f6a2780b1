package com.cyroto.gnssserver.event;

/**
 * Bytes read from a raw-data session, for the positioning algorithm.
 */
public class RawDataEvent {
    private byte[] data;

    public RawDataEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
