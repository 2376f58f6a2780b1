/*
 * Runs a firmware update over a bonded Bluetooth link. start checks the address, registers this
 * object as the connection callback and asks to connect. Connection callbacks then reach
 * postState, which starts the file transfer on connect and stops it otherwise. Transfer progress,
 * errors and success become events on the firmware bus; outgoing chunks go through the connection
 * manager, and incoming bytes go to the transfer helper.
 */
package com.cyroto.gnssserver.sdk.firmware.updater;

import android.content.Context;
import android.text.TextUtils;

import com.cyroto.gnssserver.bluetooth.BluetoothConnectionManager;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareOption;
import com.cyroto.gnssserver.radio.IRadioUpdateFirmwareListener;
import com.cyroto.gnssserver.sdk.firmware.RadioFirmwareService;
import com.cyroto.gnssserver.sdk.firmware.event.FirmwareProgressEvent;
import com.cyroto.gnssserver.sdk.firmware.event.FirmwareStateEvent;
import com.cyroto.gnssserver.sdk.firmwareupdate.FileUpdater;

public class BluetoothFirmwareUpdater extends AbstractFirmwareUpdater {
    private FileUpdater helper = new FileUpdater();
    private RadioUpdateFirmwareOption option;

    @Override
    public boolean start(Context context, RadioUpdateFirmwareOption option, IRadioUpdateFirmwareListener observer) {
        this.option = option;

        String addr = option.getBluetoothAddress();
        // An empty or unbonded address goes through onStateChanged(false), which posts -1 and
        // stops the helper, and start returns false.
        if (TextUtils.isEmpty(addr)) {
            this.onStateChanged(false);
            return false;
        }
        if (!BluetoothConnectionManager.getInstance().hasBondedAddress(addr)) {
            this.onStateChanged(false);
            return false;
        }
        // listener
        BluetoothConnectionManager.getInstance().setCallback(this);
        // connect
        RadioFirmwareService.eventBus.post(new FirmwareStateEvent(1));
        // State 1 is posted before connecting. The return value is whatever connectByAddress
        // reports.
        return BluetoothConnectionManager.getInstance().connectByAddress(addr, true);
    }

    @Override
    protected void postState(boolean connected) {
        super.postState(connected);

        // start update
        if (!connected) {
            helper.stop();
            return;
        }
        // Uses the option saved by start, so start must run before a connect callback arrives.
        helper.start(option, new FirmwareUpdateListener() {
            @Override
            public void onProgress(int progress) {
                RadioFirmwareService.eventBus.post(new FirmwareProgressEvent(progress));
            }

            @Override
            public void onError() {
                RadioFirmwareService.eventBus.post(new FirmwareStateEvent(-3));
                // Posts -3 and then stop, which closes the link and posts 0.
                stop();
            }

            @Override
            public void onSuccess() {
                RadioFirmwareService.eventBus.post(new FirmwareStateEvent(3));
            }

            @Override
            public boolean writeData(byte[] data) {
                return sendData(data);
            }
        });
    }

    @Override
    public void stop() {
        // The helper is stopped before the link closes, and state 0 is posted last.
        helper.stop();
        BluetoothConnectionManager.getInstance().close();
        RadioFirmwareService.eventBus.post(new FirmwareStateEvent(0));
    }

    @Override
    public void onDataReceived(byte[] data) {
        helper.onData(data);
    }


    private boolean sendData(byte[] data) {
        return BluetoothConnectionManager.getInstance().send(new ByteBuffer(data));
    }
}
