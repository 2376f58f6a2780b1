/*
 * Finds comma-separated sentences in the shared DataCachePool and hands their fields to a
 * subclass; each sentence starts with a six-byte header and ends in CR LF. parse moves through the
 * unconsumed bytes one position at a time and looks at six bytes at each position. When the
 * subclass's matchesHeader accepts them, parseFrame cuts out the sentence, moves the offset past
 * it and passes the split fields to parseFields. A non-null result goes to the listener. Reads
 * only copy bytes, so readIndex and offset are moved explicitly after each step.
 */
package com.cyroto.gnssserver.sdk.c.protocol;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;

public abstract class AbstractSentenceParser implements FrameParser {
    private EchoSounderListener listener;
    private DataCachePool cache = DataCachePool.getInstance();
    private byte[] buffer;

    AbstractSentenceParser() {
    }

    public void setListener(EchoSounderListener listener) {
        this.listener = listener;
    }

    /**
     * Always returns -1, so readings leave only through the listener. It compacts first when fewer
     * than 128 bytes of room remain, for example at writeIndex 1950 of 2048.
     */
    public int parse() {
        int bytesLimit = 128;
        if (cache.getWriteIndex() + bytesLimit > DataCachePool.CAPACITY) {
            DataBufferUtil.checkAndCompact(cache);
        }
        DataBufferUtil.syncReadIndex(cache);
        while (!cache.isDrained()) {
            buffer = new byte[64];
            // Fewer than six unconsumed bytes cannot hold a header, so wait for the next chunk.
            if (!DataBufferUtil.readIfAvailable(buffer, 6, cache)) {
                return -1;
            }
            ParseResult result = ParseResult.PRC_RSLT_UNFIND_HEAD;
            if (matchesHeader(buffer))
                result = parseFrame();
            // Skip one byte and look for the header again at the next position.
            if (result == ParseResult.PRC_RSLT_UNFIND_HEAD
                    || result == ParseResult.PRC_RSLT_UNFIND_END) {
                DataBufferUtil.advanceAndSync(1, cache);
            } else if (result == ParseResult.PRC_RSLT_UNLONG) {
                return -1;
            } else if (result == ParseResult.PRC_RSLT_BUFFER_CLEAR) {
                cache.reset();
                return -1;
            } else if (result == ParseResult.PRC_RSLT_DATA_ERROR ||
                    result == ParseResult.PRC_RSLT_SUC) {
                // parseFrame has already moved the offset, so the loop just goes on and a
                // malformed sentence is dropped.
                continue;
            } else {
                return -1;
            }
        }
        return -1;
    }

    protected abstract boolean matchesHeader(byte[] buffer);

    private ParseResult parseFrame() {
        int WrAndOffsetDiff = DataBufferUtil.availableBytes(cache);
        if (WrAndOffsetDiff <= 1) {
            return ParseResult.PRC_RSLT_UNLONG;
        }
        int size = 64;
        // Look at no more than 64 bytes from the header, so a longer sentence never shows its CR
        // LF here.
        size = (WrAndOffsetDiff > size) ? size : WrAndOffsetDiff;
        if (!DataBufferUtil.readIfAvailable(buffer, size, cache)) {
            cache.reset();
            return ParseResult.PRC_RSLT_BUFFER_CLEAR;
        }
        int shiftBytes = 0;
        boolean bFindFrameEnd = false;
        // The scan starts at the header, so a match at idx puts the terminator at idx+1 and idx+2
        // and makes the sentence with its CR LF idx+3 bytes long.
        for (int idx = 0; idx + 2 < size; idx++) {
            if (buffer[idx + 1] == 0x0D && buffer[idx + 2] == 0x0A) {
                bFindFrameEnd = true;
                shiftBytes = idx + 3;
                break;
            }
        }
        if (!bFindFrameEnd) {
            // With 32 or more bytes waiting and still no end, give up on this header; with fewer,
            // wait for more data.
            if (WrAndOffsetDiff >= 32)
                return ParseResult.PRC_RSLT_UNFIND_END;
            else
                return ParseResult.PRC_RSLT_UNLONG;
        }
        byte[] dataLoad = new byte[shiftBytes];
        if (!DataBufferUtil.readIfAvailable(dataLoad, shiftBytes, cache)) {
            return ParseResult.PRC_RSLT_BUFFER_CLEAR;
        }
        // Example: "$SDDPT,3.5,0.0" plus CR LF is 16 bytes, so the offset moves 14 bytes to the
        // CR, and the next loop skips the CR and the LF one byte each.
        shiftBytes -= 2;
        cache.setOffsetAndReadIndex(cache.getReadIndex() + shiftBytes);
        String dataStr = new String(dataLoad);
        // The last field keeps the CR LF and any checksum, so subclasses trim it or read other
        // fields; three items is the minimum.
        String[] splitData = dataStr.split(",");
        if (splitData.length < 3) {
            LogWrapper.e("protocolData length exception.");
            return ParseResult.PRC_RSLT_DATA_ERROR;
        }
        // If the subclass throws, the exception is logged and the frame still counts as success,
        // because the sentence is already consumed.
        try {
            EchoSounderResult result = parseFields(splitData);
            if (result != null && listener != null)
                listener.onResult(result);
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
        return ParseResult.PRC_RSLT_SUC;
    }

    protected abstract EchoSounderResult parseFields(String[] items);
}
