/*
 * Event carrying one numeric update state code from an updater to the manager.
 */
package com.cyroto.gnssserver.sdk.firmware.event;

public class FirmwareStateEvent {
    private int state;

    public FirmwareStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
