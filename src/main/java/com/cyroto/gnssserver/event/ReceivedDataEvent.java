package com.cyroto.gnssserver.event;

/**
 * Bytes read from a peripheral (echo sounder, pipeline detector).
 */
public class ReceivedDataEvent {
    private byte[] data;

    public ReceivedDataEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
