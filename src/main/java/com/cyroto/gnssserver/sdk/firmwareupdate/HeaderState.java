package com.cyroto.gnssserver.sdk.firmwareupdate;

import com.cyroto.gnssserver.util.ByteUtils;

/**
 * First step: it sends the ack bytes followed by the address value, then waits for the ready reply
 * before moving to block transfer.
 */
class HeaderState extends UpdateState {
    private byte[] ackBytes = new byte[]{0x40, 0x2C, (byte) 0xD3, 0x00, 0x41};
    private byte[] readyBytes = new byte[]{0x40, 0x2C, (byte) 0xD3, 0x00, 0x42};
    private int address = 0;

    /**
     * The address received here is the file length set through setFileSize.
     */
    HeaderState(int address) {
        this.address = address;
        setPattern(readyBytes);
    }

    @Override
    byte[] getPacket() {
        return buildPacket();
    }

    @Override
    void onMatched(UpdateContext worker) {
        worker.setHandler(new BlockState());
        worker.advance();
    }

    private byte[] buildPacket() {
        // Width and byte order of the address come from ByteUtils.toBytes.
        byte[] addrBytes = ByteUtils.toBytes(address);
        byte[] buffer = new byte[ackBytes.length + addrBytes.length];
        System.arraycopy(ackBytes, 0, buffer, 0, ackBytes.length);
        System.arraycopy(addrBytes, 0, buffer, 0 + ackBytes.length, addrBytes.length);
        return buffer;
    }


}
