/*
 * Finds frames that start with CR LF in the shared DataCachePool, splits each one up to its
 * closing CR LF on spaces, and reports depth, battery and quality. The reader uses it until
 * another parser is set, and the manager picks it for unlisted device types. parse walks the
 * unconsumed bytes and calls parseFrame at each CR LF. parseFrame moves readIndex to the closing
 * pair, and parse then copies readIndex into the offset, so the closing pair opens the next frame.
 */
package com.cyroto.gnssserver.sdk.c.protocol;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;
import com.cyroto.gnssserver.util.ByteStringUtil;

public class SpaceFramedParser implements FrameParser {
    private EchoSounderListener listener;
    private DataCachePool cache = DataCachePool.getInstance();
    private byte[] buffer;

    public void setListener(EchoSounderListener listener) {
        this.listener = listener;
    }

    @Override
    public int parse() {
        // Compacts when fewer than 128 bytes of room remain; always returns -1.
        int bytesLimit = 128;
        if (cache.getWriteIndex() + bytesLimit > DataCachePool.CAPACITY) {
            DataBufferUtil.checkAndCompact(cache);
        }
        DataBufferUtil.syncReadIndex(cache);
        while (!cache.isDrained()) {
            buffer = new byte[64];
            // Fewer than two bytes cannot show the opener, so wait for the next chunk.
            if (!DataBufferUtil.readIfAvailable(buffer, 2, cache)) {
                return -1;
            }
            // Any other pair is skipped one byte at a time.
            ParseResult result = ParseResult.PRC_RSLT_UNFIND_HEAD;
            if (buffer[0] == 0x0D && buffer[1] == 0x0A) {
                result = parseFrame();
            }
            switch (result) {
                case PRC_RSLT_SUC:
                case PRC_RSLT_UNKNOWN:
                    // Offset moves to the closing CR LF, which then opens the next frame; a rejected
                    // frame is passed the same way.
                    DataBufferUtil.resetOffset(cache);
                    break;
                case PRC_RSLT_UNFIND_HEAD:
                case PRC_RSLT_UNFIND_END:
                    DataBufferUtil.advanceAndSync(1, cache);
                    break;
                case PRC_RSLT_UNLONG:
                    // Offset stays on the opener, so the frame is read again with the next chunk.
                    return -1;
                default:
                    DataBufferUtil.resetOffset(cache);
                    return -1;
            }
        }
        return -1;
    }

    private ParseResult parseFrame() {
        int WrAndOffsetDiff = DataBufferUtil.availableBytes(cache);
        // The opener alone is not a frame, so at least three bytes must be waiting.
        if (WrAndOffsetDiff <= 2) {
            return ParseResult.PRC_RSLT_UNLONG;
        }
        // Only 32 bytes are looked at, so the closing CR LF must fall inside them.
        int size = 32;
        size = WrAndOffsetDiff > size ? size : WrAndOffsetDiff;
        if (!DataBufferUtil.readFully(buffer, size, cache)) {
            return ParseResult.PRC_RSLT_UNLONG;
        }
        int shiftBytes = 0;
        boolean bFindFrameEnd = false;
        // buffer[1] is the opener's LF, so the first match is the closing pair, and shiftBytes
        // counts up to and including its LF.
        for (int idx = 0; idx + 2 < size; idx++) {
            if (buffer[idx + 1] == 0x0D && buffer[idx + 2] == 0x0A) {
                bFindFrameEnd = true;
                shiftBytes = idx + 3;
                break;
            }
        }
        // With 32 or more bytes waiting, the opener is skipped; with fewer, the frame waits for
        // more data.
        if (!bFindFrameEnd) {
            if (WrAndOffsetDiff >= 32)
                return ParseResult.PRC_RSLT_UNFIND_END;
            else
                return ParseResult.PRC_RSLT_UNLONG;
        }
        byte[] dataLoad = new byte[shiftBytes];
        if (!DataBufferUtil.readIfAvailable(dataLoad, shiftBytes, cache)) {
            return ParseResult.PRC_RSLT_UNLONG;
        }
        // Example: the opener, "A 5.2 12.3 1" and the closing pair make 16 bytes, so readIndex
        // moves 14 bytes to the closing CR.
        shiftBytes -= 2;
        cache.setReadIndex(cache.getReadIndex() + shiftBytes);
        String protocolString = new String(dataLoad);
        // Item 0 is the opener plus any text before the first space, item 1 is depth, item 2
        // battery and item 3 quality; the last item keeps the closing CR LF.
        String[] protocolData = protocolString.split(" ");
        // A short frame reports UNKNOWN, so parse still moves the offset past it.
        if (protocolData.length < 4) {
            LogWrapper.e("protocolData length exception.");
            return ParseResult.PRC_RSLT_UNKNOWN;
        }
        EchoSounderResult echoSounderResult = new EchoSounderResult();
        echoSounderResult.setDepth(ByteStringUtil.toDouble(protocolData[1]));
        echoSounderResult.setBattery(ByteStringUtil.toDouble(protocolData[2]));
        echoSounderResult.setQa(ByteStringUtil.toInt(protocolData[3]));
        if (listener != null)
            listener.onResult(echoSounderResult);
        return ParseResult.PRC_RSLT_SUC;
    }
}
