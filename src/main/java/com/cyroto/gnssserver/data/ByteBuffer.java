package com.cyroto.gnssserver.data;

public class ByteBuffer {
    public byte[] buffer = new byte[1];
    public int offset = 0;
    public int length = 0;

    public ByteBuffer() {
        for(int i = 0; i< buffer.length; i++)
            buffer[i] = 0;

        // The default offset is 50 even though the array holds one byte.
        offset = 50;
        length = 1;

    }

    /**
     * Wraps the given array as is, with offset 50 and length equal to the whole array.
     */
    public ByteBuffer(byte[] buffer) {
        reset(buffer, 50, buffer.length);
    }

    public void reset(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
    }
}
