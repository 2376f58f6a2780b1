/*
 * Maps a connection mode to an updater: DEMO gives the simulated updater, BLUETOOTH the Bluetooth
 * one, and any other mode or null gives null.
 */
package com.cyroto.gnssserver.sdk.firmware.updater;

import com.cyroto.gnssserver.gnss.data.ConnectionMode;

public class FirmwareUpdaterFactory {

    public static FirmwareUpdater create(ConnectionMode mode) {
        FirmwareUpdater fw = null;
        if (mode == ConnectionMode.DEMO) {
            fw = new DemoFirmwareUpdater();
        } else if (mode == ConnectionMode.BLUETOOTH) {
            fw = new BluetoothFirmwareUpdater();
        }
        return fw;
    }
}
