package com.cyroto.gnssserver.data;

public class ByteBuffer {
    public byte[] buffer = new byte[1];
    public int pauseMillis = 0;
    public int length = 0;

    public ByteBuffer() {
        for(int i = 0; i< buffer.length; i++)
            buffer[i] = 0;

        // The default pause after the bytes are sent is 50 ms.
        pauseMillis = 50;
        length = 1;

    }

    /**
     * Wraps the given array as is, with a pause of 50 ms and length equal to the whole array.
     */
    public ByteBuffer(byte[] buffer) {
        reset(buffer, 50, buffer.length);
    }

    public void reset(byte[] buffer, int pauseMillis, int length) {
        this.buffer = buffer;
        this.pauseMillis = pauseMillis;
        this.length = length;
    }
}
