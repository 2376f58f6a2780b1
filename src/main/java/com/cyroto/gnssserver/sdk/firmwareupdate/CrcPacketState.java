/*
 * Streams the firmware file one chunk per acknowledgement. Each chunk is wrapped in a frame made
 * of a fixed five-byte prefix, the data and a two-byte checksum. The next chunk goes out when the
 * done pattern appears in the replies. An empty chunk marks end of file and hands over to
 * EndState, and a null chunk fails the step.
 */
package com.cyroto.gnssserver.sdk.firmwareupdate;

import com.cyroto.gnssserver.app.LogWrapper;

public class CrcPacketState implements ResponseHandler {
    /**
     * Keeps its progress across onData calls, so a reply split over several reads is still
     * recognised.
     */
    private ByteMatcher matcher = new SequenceMatcher(new byte[]{0x40, 0x2C, (byte) 0xD3, 0x00, 0x44});

    CrcPacketState() {
    }

    @Override
    public boolean sendPacket(UpdateContext worker) {
        return sendNext(worker);
    }

    @Override
    public boolean onData(byte[] data, UpdateContext worker) {
        switch (matcher.match(data)) {
            case ByteMatcher.MATCHED:
                return sendNext(worker);
            // A partial match or no match returns true, which keeps the session waiting for more
            // data.
            case ByteMatcher.UNMATCHED:
                break;
            default:
                return false;
        }
        return true;
    }

    private boolean sendNext(UpdateContext worker) {
        byte[] chunk = worker.getChunk();
        // A null chunk means the file could not be read, and an empty one means end of file. In
        // that case EndState sends its packet through advance and this step reports success.
        if (chunk == null) {
            return false;
        } else if (chunk.length == 0) {
            worker.setHandler(new EndState());
            worker.advance();
            return true;
        }
        byte[] newPack = buildFrame(chunk);
        return newPack != null && worker.sendChunk(newPack);
    }

    private byte[] buildFrame(byte[] data) {
        try {
            byte[] pack = new byte[]{0x40, 0x2C, (byte) 0xD3, 0x00, 0x44};
            // For a 128-byte chunk the frame is 5 + 128 + 2 = 135 bytes, with the checksum
            // covering indices 5 to 132 and stored at 133 and 134.
            int packLen = data.length + pack.length + 2;
            byte[] buffer = new byte[packLen];
            System.arraycopy(pack, 0, buffer, 0, pack.length);
            System.arraycopy(data, 0, buffer, pack.length, data.length);
            appendCrc(buffer, packLen - 2);
            return buffer;
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
        return null;
    }

    private void appendCrc(byte[] target, int offset) {
        int start = 0x05;
        int i;
        int j;
        int crc;
        int m;
        int r;
        int byteval = 0;
        crc = 0xFFFF;
        // Covers only the payload, from index 5 up to but excluding offset. Bits are taken lowest
        // first from a register starting at 0xFFFF, and 0x8408 is folded in whenever the
        // shifted-out bit differs from the data bit.
        for (j = start; j < offset; j++) {
            for (i = 0, m = 1; i < 8; i++, m = m << 1) {
                byteval = (target[j] & m) != 0 ? 1 : 0;
                r = (crc ^ byteval) & 1;
                crc = (crc >> 1) & 0x7FFF;
                if (r == 0x0001) {
                    crc = crc ^ 0x8408;
                }
            }
        }
        // The register is complemented and written high byte first into the two slots at offset.
        crc = 0xFFFF ^ crc;
        target[offset] = (byte) (crc >> 8);
        target[offset + 1] = (byte) crc;
    }
}
