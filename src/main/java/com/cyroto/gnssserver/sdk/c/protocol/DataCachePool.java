/*
 * Keeps one 2048-byte buffer where received chunks are appended and frames are taken out; every
 * parser shares it through a lazily created singleton. writeIndex ends the written data, offset
 * starts the unconsumed data, and readIndex is where copies are read from. The parsers set offset
 * and readIndex themselves. When an append would not fit, the unconsumed part moves to the front,
 * and if it still does not fit everything is dropped. EchoSounderReader appends each chunk and
 * runs the parser under its queue lock.
 */
package com.cyroto.gnssserver.sdk.c.protocol;

import com.cyroto.gnssserver.app.LogWrapper;

class DataCachePool {

    static final int CAPACITY = 2 * 1024;
    private int writeIndex = 0;
    private int readIndex = 0;
    private int offset = 0;
    private int capacity = CAPACITY;
    private byte[] buffer = new byte[capacity];

    private DataCachePool() {
    }

    public static DataCachePool getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Keeps at least one slot free. Example: with writeIndex 2000, offset 1990 and a 100-byte
     * chunk, 2100 exceeds 2047, so 10 bytes move to the front and the chunk lands at index 10.
     */
    void addByteArray(byte[] byteArray) {
        if (writeIndex + byteArray.length > capacity - 1) {
            makeRoom();
            if (writeIndex + byteArray.length > capacity - 1) {
                clear();
            }
        }
        System.arraycopy(byteArray, 0, buffer, writeIndex, byteArray.length);
        writeIndex += byteArray.length;
    }

    void readBytes(byte[] data, int length) {
        final int position = -1;
        getData(data, position, length);
    }

    /**
     * A negative position means the start of data; the source is always readIndex.
     */
    void getData(byte[] data, int position, int length) {
        int startIndex = position;
        if (startIndex < 0) {
            startIndex = 0;
        }
        System.arraycopy(buffer, readIndex, data, startIndex, length);
    }

    void makeRoom() {
        if (writeIndex == 0) {
            LogWrapper.e("DataCachePool, The dataCachePool is empty.");
        }
        int writeMark = writeIndex;
        int pos = offset;
        if (writeMark <= pos) {
            clear();
            LogWrapper.e("DataCachePool, get writeIndex : " + writeIndex + " and offset : " + offset);
            return;
        }
        if (writeMark > capacity) {
            clear();
            return;
        }
        int length = writeMark - pos;
        moveToStart(length);
    }

    // Move the buffer from the mark position to the starting position.
    void moveToStart(int length) {
        // length is counted from offset, so callers pass writeIndex minus offset.
        byte[] backup = new byte[length];
        System.arraycopy(buffer, offset, backup, 0, length);
        buffer = new byte[capacity];
        System.arraycopy(backup, 0, buffer, 0, length);
        offset = 0;
        writeIndex = length;
        readIndex = 0;
    }

    void clear() {
        // Unlike reset, an empty pool (writeIndex 0) keeps its readIndex and offset.
        if (writeIndex == 0) {
            return;
        }
        writeIndex = 0;
        readIndex = 0;
        offset = 0;
    }

    void reset() {
        writeIndex = 0;
        readIndex = 0;
        offset = 0;
    }

    void setReadIndex(int idx) {
        readIndex = idx;
    }

    void setOffsetAndReadIndex(int idx) {
        offset = idx;
        readIndex = idx;
    }

    int getReadIndex() {
        return readIndex;
    }

    public boolean isDrained() {
        return writeIndex == offset;
    }

    int getWriteIndex() {
        return writeIndex;
    }

    int getOffset() {
        return offset;
    }

    void setOffset(int offset) {
        this.offset = offset;
    }

    private static class InstanceHolder {
        private static final DataCachePool instance = new DataCachePool();
    }
}
