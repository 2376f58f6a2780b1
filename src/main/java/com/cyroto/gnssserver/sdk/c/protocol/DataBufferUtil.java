/*
 * Static helpers that move DataCachePool's offset and readIndex and copy bytes out of it for the
 * parsers. The read helpers only copy from readIndex and never move it. Each parser therefore
 * pairs them with syncReadIndex, advanceAndSync or resetOffset to decide what is consumed.
 * checkAndCompact shifts the unconsumed tail to the front when space runs low.
 */
package com.cyroto.gnssserver.sdk.c.protocol;

import com.cyroto.gnssserver.app.LogWrapper;

public class DataBufferUtil {

    /**
     * Rewinds readIndex to the first unconsumed byte before a new scan.
     */
    public static void syncReadIndex(DataCachePool dataCachePool) {
        dataCachePool.setReadIndex(dataCachePool.getOffset());
    }

    /**
     * Marks everything before readIndex as consumed.
     */
    public static void resetOffset(DataCachePool dataCachePool) {
        dataCachePool.setOffset(dataCachePool.getReadIndex());
    }

    public static void advanceOffset(int i, DataCachePool cache) {
        cache.setOffset(cache.getOffset() + i);
    }

    public static void advanceAndSync(int i, DataCachePool dataCachePool) {
        dataCachePool.setOffset(dataCachePool.getOffset() + i);
        dataCachePool.setReadIndex(dataCachePool.getOffset());
    }


    /**
     * Example: writeIndex 1950 and offset 1900 leave 50 bytes, which move to index 0 with all
     * marks reset. An offset at or past writeIndex means nothing is left, so the pool is cleared.
     */
    public static void checkAndCompact(DataCachePool dataCachePool) {
        if (dataCachePool.getWriteIndex() == 0) {
            LogWrapper.e("DataBufferAuxUtil, The dataCachePool is empty.");
        }
        int writeIndex = dataCachePool.getWriteIndex();
        int offset = dataCachePool.getOffset();
        if (writeIndex <= offset) {
            dataCachePool.clear();
            LogWrapper.e("DataBufferAuxUtil, get writeIndex : " + writeIndex + " and offset : " + offset);
            return;
        } else if (writeIndex > DataCachePool.CAPACITY) {
            dataCachePool.clear();
            return;
        }
        int size = writeIndex - offset;
        dataCachePool.moveToStart(size);
    }

    /**
     * Copies size bytes from readIndex into the start of data without moving readIndex. Returns
     * false when size is not positive or fewer bytes remain before writeIndex.
     */
    public static boolean readIfAvailable(byte[] data, int size, DataCachePool dataCachePool) {
        int readMark = dataCachePool.getReadIndex();
        int limit = dataCachePool.getWriteIndex();
        if ((size <= 0) || (readMark + size > limit)) {
            return false;
        }
        dataCachePool.readBytes(data, size);
        return true;
    }

    /**
     * Same check as readIfAvailable, but it also refuses a null array and logs a short read.
     */
    public static boolean readFully(byte[] data, int size, DataCachePool dataCachePool) {
        if (data == null || size <= 0) {
            return false;
        }
        int readMark = dataCachePool.getReadIndex();
        int limit = dataCachePool.getWriteIndex();
        if (readMark + size > limit) {
            LogWrapper.e("DataBufferAuxUtil, getDataContent err : size "
                    + size + ", readMark : " + limit + ", limit : " + limit);
            return false;
        }
        dataCachePool.readBytes(data, size);
        return true;
    }

    /**
     * Returns the bytes between readIndex and writeIndex, or 0 if either index is past CAPACITY.
     */
    public static int availableBytes(DataCachePool dataCachePool) {
        if (dataCachePool.getReadIndex() > DataCachePool.CAPACITY) {
            LogWrapper.e("DataBufferAuxUtil, read position err, and cache pool size get err.");
            return 0;
        }
        if (dataCachePool.getWriteIndex() > DataCachePool.CAPACITY) {
            LogWrapper.e("DataBufferAuxUtil, cache pool size get err.");
            return 0;
        }
        return (dataCachePool.getWriteIndex() - dataCachePool.getReadIndex());
    }

}
