package com.cyroto.gnssserver.event;

/**
 * Bytes read from the receiver link, for the receiver parser.
 */
public class DataReceivedEvent {
    private byte[] data;

    public DataReceivedEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
