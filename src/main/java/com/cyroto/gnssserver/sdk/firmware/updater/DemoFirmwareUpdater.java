/*
 * Simulates an update without a device. A ProgressReporter drives the listener, and its progress,
 * error and success callbacks become events on the firmware bus. start posts state 2 at once,
 * because there is no link to wait for, and always returns true.
 */
package com.cyroto.gnssserver.sdk.firmware.updater;

import android.content.Context;

import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareOption;
import com.cyroto.gnssserver.radio.IRadioUpdateFirmwareListener;
import com.cyroto.gnssserver.sdk.firmware.RadioFirmwareService;
import com.cyroto.gnssserver.sdk.firmware.event.FirmwareProgressEvent;
import com.cyroto.gnssserver.sdk.firmware.event.FirmwareStateEvent;
import com.cyroto.gnssserver.sdk.firmwareupdate.ProgressReporter;

public class DemoFirmwareUpdater extends AbstractFirmwareUpdater {
    private ProgressReporter engine = new ProgressReporter();

    @Override
    public boolean start(Context context, RadioUpdateFirmwareOption option, IRadioUpdateFirmwareListener observer) {
        // start update
        engine.start(option, new FirmwareUpdateListener() {
            @Override
            public void onProgress(int progress) {
                RadioFirmwareService.eventBus.post(new FirmwareProgressEvent(progress));
            }

            @Override
            public void onError() {
                RadioFirmwareService.eventBus.post(new FirmwareStateEvent(-3));
            }

            @Override
            public void onSuccess() {
                // The engine is stopped before state 3 is posted.
                engine.stop();
                RadioFirmwareService.eventBus.post(new FirmwareStateEvent(3));
            }

            @Override
            public boolean writeData(byte[] data) {
                // There is no link, so every write reports false.
                return false;
            }
        });

        // send state
        RadioFirmwareService.eventBus.post(new FirmwareStateEvent(2));

        return true;
    }

    @Override
    public void stop() {
        engine.stop();
        // Posts state 0, like the Bluetooth updater, so the manager resets progress.
        RadioFirmwareService.eventBus.post(new FirmwareStateEvent(0));
    }

    /**
     * Incoming data is ignored, since nothing is connected.
     */
    @Override
    public void onDataReceived(byte[] data) {

    }
}
