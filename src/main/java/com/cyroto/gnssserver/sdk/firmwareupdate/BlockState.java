/*
 * Second step of the update: sends a fixed block packet, waits for the done pattern, then hands
 * over to CrcPacketState, which sends its first chunk at once.
 */
package com.cyroto.gnssserver.sdk.firmwareupdate;

class BlockState extends UpdateState {
    private byte[] blockBytes = new byte[]{0x40, 0x2C, (byte) 0xD3, 0x00, 0x42};
    private byte[] doneBytes = new byte[]{0x40, 0x2C, (byte) 0xD3, 0x00, 0x44};

    BlockState() {
        setPattern(doneBytes);
    }

    @Override
    byte[] getPacket() {
        return blockBytes;
    }

    @Override
    void onMatched(UpdateContext worker) {
        worker.setHandler(new CrcPacketState());
        worker.advance();
    }
}
