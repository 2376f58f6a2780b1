/*
 * Turns connection callbacks into FirmwareStateEvents on the firmware bus. A connect maps to 2,
 * and a disconnect, close or lost link maps to -1. Subclasses override postState to act on the
 * change as well.
 */
package com.cyroto.gnssserver.sdk.firmware.updater;

import com.cyroto.gnssserver.ble.ConnectionListener;
import com.cyroto.gnssserver.sdk.firmware.RadioFirmwareService;
import com.cyroto.gnssserver.sdk.firmware.event.FirmwareStateEvent;

public abstract class AbstractFirmwareUpdater implements ConnectionListener, FirmwareUpdater {

    @Override
    public void onStateChanged(boolean connected) {
        postState(connected);
    }

    @Override
    public void onClosed() {
        postState(false);
    }

    @Override
    public void onConnectionLost() {
        postState(false);
    }

    protected void postState(boolean connected) {
        // send state: 2 connected, -1 error
        RadioFirmwareService.eventBus.post(new FirmwareStateEvent(connected ? 2 : -1));
    }
}
