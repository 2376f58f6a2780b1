/*
 * Callbacks a transfer engine uses to report progress, failure and success and to send data.
 */
package com.cyroto.gnssserver.sdk.firmware.updater;

public interface FirmwareUpdateListener {
    void onProgress(int percent);
    void onError();
    void onSuccess();

    boolean writeData(byte[] data);
}
