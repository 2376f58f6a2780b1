/*
 * Hooks through which the update sequence reads chunks, writes packets and reports its end.
 */
package com.cyroto.gnssserver.sdk.firmwareupdate;

public interface UpdateCallback {
    byte[] readChunk();

    boolean writeChunk(byte[] data);

    void onFailure();

    void onComplete();
}
