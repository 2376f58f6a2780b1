/*
 * Parses space-separated frames that sit between two CR LF pairs in the shared DataCachePool and
 * reports depth, low depth and battery. parse steps through the unconsumed bytes until it finds a
 * CR LF pair. parseFrame then looks at up to 64 bytes, finds the next CR LF, splits the text on
 * spaces and passes the items to parseFields. A non-null result goes to the listener. Offsets are
 * moved explicitly because reads only copy bytes.
 */
package com.cyroto.gnssserver.sdk.c.protocol;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;

public class DfxParser implements FrameParser {
    private EchoSounderListener listener;
    private DataCachePool cache = DataCachePool.getInstance();
    private byte[] buffer;

    DfxParser() {
    }

    public void setListener(EchoSounderListener listener) {
        this.listener = listener;
    }

    @Override
    public int parse() {
        // Compacts the pool when fewer than 128 bytes of room remain; always returns -1.
        int bytesLimit = 128;
        if (cache.getWriteIndex() + bytesLimit > DataCachePool.CAPACITY) {
            DataBufferUtil.checkAndCompact(cache);
        }
        DataBufferUtil.syncReadIndex(cache);
        while (!cache.isDrained()) {
            buffer = new byte[64];
            // Two bytes are enough to test for the opening CR LF; fewer means wait for the next
            // chunk.
            if (!DataBufferUtil.readIfAvailable(buffer, 2, cache)) {
                return -1;
            }
            ParseResult result = ParseResult.PRC_RSLT_UNFIND_HEAD;
            if (isLineEnd(buffer))
                result = parseFrame();
            // A rejected frame moves on too: an empty one (CR LF CR LF) leaves the offset where it was.
            if (result == ParseResult.PRC_RSLT_UNFIND_HEAD
                    || result == ParseResult.PRC_RSLT_UNFIND_END
                    || result == ParseResult.PRC_RSLT_DATA_ERROR) {
                DataBufferUtil.advanceAndSync(1, cache);
            } else if (result == ParseResult.PRC_RSLT_UNLONG) {
                // The offset stays on the opener, so the frame is tried again after more data
                // arrives.
                return -1;
            } else if (result == ParseResult.PRC_RSLT_BUFFER_CLEAR) {
                cache.reset();
                return -1;
            } else if (result == ParseResult.PRC_RSLT_SUC) {
                // parseFrame has already moved the offset near the closing pair, so the loop just
                // goes on.
                continue;
            } else {
                return -1;
            }
        }
        return -1;
    }

    private boolean isLineEnd(byte[] buffer) {
        return buffer[0] == 0x0D && buffer[1] == 0x0A;
    }

    private ParseResult parseFrame() {
        int avaSize = DataBufferUtil.availableBytes(cache);
        if (avaSize <= 1) {
            return ParseResult.PRC_RSLT_UNLONG;
        }
        int size = 64;
        size = (avaSize > size) ? size : avaSize;
        if (!DataBufferUtil.readIfAvailable(buffer, size, cache)) {
            cache.reset();
            return ParseResult.PRC_RSLT_BUFFER_CLEAR;
        }
        // The frame runs up to (not including) the next CR LF.
        int recvOff = 0;
        boolean bFindFrameEnd = false;
        // buffer[1] is the opener's LF, so the first match is the closing pair, and recvOff
        // becomes the index of its CR.
        for (int idx = 0; idx + 2 < size; idx++) {
            if (buffer[idx + 1] == 0x0D && buffer[idx + 2] == 0x0A) {
                bFindFrameEnd = true;
                recvOff = idx + 1;
                break;
            }
        }
        // If 32 or more bytes are waiting and no closing pair appears within the first 64, the
        // opener is dropped; with fewer, wait for more data.
        if (!bFindFrameEnd) {
            if (avaSize >= 32)
                return ParseResult.PRC_RSLT_UNFIND_END;
            else
                return ParseResult.PRC_RSLT_UNLONG;
        }
        // dataLoad holds the opening CR LF and the body, but not the closing pair.
        byte[] dataLoad = new byte[recvOff];
        if (!DataBufferUtil.readIfAvailable(dataLoad, recvOff, cache)) {
            return ParseResult.PRC_RSLT_BUFFER_CLEAR;
        }
        // Example: an opener plus a 12-byte body puts the closing CR at 14. recvOff goes from 14
        // to 12, two bytes short of the CR, so the next loop skips those two bytes before the
        // closing pair opens the next frame.
        recvOff -= 2;
        cache.setOffsetAndReadIndex(cache.getReadIndex() + recvOff);
        String dataStr = new String(dataLoad);
        // Item 0 is the opening CR LF plus any text before the first space, so the values start at
        // item 1.
        String[] splitData = dataStr.split(" ");
        if (splitData.length < 3) {
            LogWrapper.e("protocolData length exception.");
            return ParseResult.PRC_RSLT_DATA_ERROR;
        }
        // A thrown exception is logged, and the frame still counts as consumed.
        try {
            EchoSounderResult result = parseFields(splitData);
            if (result != null && listener != null)
                listener.onResult(result);
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
        return ParseResult.PRC_RSLT_SUC;
    }

    // Space-separated fields: [1] depth, [2] low depth, [4] battery.
    private EchoSounderResult parseFields(String[] data) {
        if (data.length < 5) {
            return null;
        }
        EchoSounderResult echoSounderResult = new EchoSounderResult();
        double stdDepth = -1;
        double lowDepth = -1;
        double mainBattery = -1;
        try {
            // Example: items 1 to 4 of "1.23", "4.56", "x", "12.1" give depth 1.23, low depth 4.56
            // and battery 12.1, and item 3 is never read. Two spaces in a row make an empty item,
            // which throws and gives null.
            stdDepth = Double.valueOf(data[1].trim());
            lowDepth = Double.valueOf(data[2].trim());
            mainBattery = Double.valueOf(data[4].trim());
        } catch (Exception e) {
            LogWrapper.printException(e);
            return null;
        }

        echoSounderResult.setDepth(stdDepth);
        echoSounderResult.setLowDepth(lowDepth);
        echoSounderResult.setBattery(mainBattery);
        echoSounderResult.setQa(-1);
        return echoSounderResult;
    }
}
