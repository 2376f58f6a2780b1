package com.cyroto.gnssserver.sdk.rangefinder.protocol;

import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderResult;
import com.cyroto.gnssserver.sdk.rangefinder.RangeFinderService;
import com.cyroto.gnssserver.sdk.rangefinder.event.DistanceEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Binary frame shared by the two Bosch GLM protocols (the maker's values are not in the tree; this is
 * the plain form the project uses):
 * <pre>
 * frame:   C0 &lt;code&gt; &lt;n&gt; &lt;n payload bytes&gt; &lt;sum&gt;     n &lt;= 32, sum = low byte of the sum of all bytes before it
 * host:    init    C0 55 00 15   (device reports each measurement)
 *          measure C0 40 00 00   (take one measurement)
 * device:  C0 40 06 &lt;distance, int32 LE, 0.1 mm&gt; &lt;inclination from plumb, int16 LE, 0.01 deg&gt; &lt;sum&gt;
 * </pre>
 * Frames may arrive split or joined in any way. Other codes (acknowledgements) are skipped; a frame
 * with a bad sum is dropped and the search goes on at the next C0.
 */
abstract class BoschFrameProtocol {
    private static final int SYNC = 0xC0;
    private static final int MEASURE = 0x40;
    private static final int INIT = 0x55;
    private static final int MAX_PAYLOAD = 32;

    private byte[] pending = new byte[0];

    public byte[] getInitCommand() {
        return command(INIT);
    }

    public byte[] getMeasureCommand() {
        return command(MEASURE);
    }

    private static byte[] command(int code) {
        byte[] frame = {(byte) SYNC, (byte) code, 0, 0};
        frame[3] = sum(frame, 0, 3);
        return frame;
    }

    private static byte sum(byte[] data, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) {
            sum += data[i];
        }
        return (byte) sum;
    }

    synchronized void feed(byte[] data) {
        if (data == null) {
            return;
        }
        byte[] buf = Arrays.copyOf(pending, pending.length + data.length);
        System.arraycopy(data, 0, buf, pending.length, data.length);
        int i = 0;
        while (i < buf.length) {
            if ((buf[i] & 0xFF) != SYNC) {
                i++;
                continue;
            }
            if (i + 3 > buf.length) {
                break;
            }
            if ((buf[i + 2] & 0xFF) > MAX_PAYLOAD) {
                // A stray C0, not the start of a frame.
                i++;
                continue;
            }
            int end = i + 3 + (buf[i + 2] & 0xFF);
            if (end >= buf.length) {
                // The rest of the frame has not arrived yet.
                break;
            }
            if (buf[end] != sum(buf, i, end)) {
                i++;
                continue;
            }
            if ((buf[i + 1] & 0xFF) == MEASURE && end - i - 3 >= 6) {
                ByteBuffer payload = ByteBuffer.wrap(buf, i + 3, 6).order(ByteOrder.LITTLE_ENDIAN);
                RangeFinderResult result = new RangeFinderResult();
                result.setDistance(payload.getInt() / 10000.0);
                result.setInclination(payload.getShort() / 100.0);
                RangeFinderService.bus.post(new DistanceEvent(result));
            }
            i = end + 1;
        }
        pending = Arrays.copyOfRange(buf, i, buf.length);
    }
}
