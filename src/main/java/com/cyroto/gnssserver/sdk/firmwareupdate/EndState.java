/*
 * Final step: after the last chunk it sends the done bytes, waits for the start pattern, and on a
 * match tells the context the update is complete.
 */
package com.cyroto.gnssserver.sdk.firmwareupdate;

class EndState extends UpdateState {
    private byte[] doneBytes = new byte[]{0x40, 0x2C, (byte) 0xD3, 0x00, 0x44};
    private byte[] startBytes = new byte[]{0x40, 0x2C, (byte) 0xD3, 0x00, 0x53};

    EndState() {
        setPattern(startBytes);
    }

    @Override
    byte[] getPacket() {
        return doneBytes;
    }

    @Override
    void onMatched(UpdateContext worker) {
        worker.notifyComplete();
    }


}
