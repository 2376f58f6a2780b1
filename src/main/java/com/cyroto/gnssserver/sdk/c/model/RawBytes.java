/*
 * Wraps one received byte chunk, which the manager forwards to the reader queue.
 */
package com.cyroto.gnssserver.sdk.c.model;

public class RawBytes {

    private byte[] data;

    public RawBytes(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
