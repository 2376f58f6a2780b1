/*
 * Event an updater posts on the firmware bus with the latest progress percentage.
 */
package com.cyroto.gnssserver.sdk.firmware.event;

public class FirmwareProgressEvent {
    private int progress;

    public FirmwareProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
