package com.cyroto.gnssserver.event;

/**
 * Transmission info bytes read from the receiver.
 */
public class TransmissionDataEvent {
    private byte[] data;

    public TransmissionDataEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
