/*
 * Exposes firmware update as a binder service. Calls on IOutRadio.Stub go to the
 * FirmwareUpdateManager singleton, and the static eventBus carries updater events to that manager.
 */
package com.cyroto.gnssserver.sdk.firmware;

import android.os.IBinder;

import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareOption;
import com.cyroto.gnssserver.radio.IOutRadio;
import com.cyroto.gnssserver.radio.IRadioUpdateFirmwareListener;

import org.greenrobot.eventbus.EventBus;

public class RadioFirmwareService extends IOutRadio.Stub {
    /**
     * A dedicated EventBus rather than the default one. Updaters post state and progress events
     * here, and FirmwareUpdateManager subscribes to it.
     */
    public static final EventBus eventBus = new EventBus();

    private static RadioFirmwareService instance;

    public static RadioFirmwareService getInstance() {
        if (instance == null) {
            synchronized (RadioFirmwareService.class) {
                if (instance == null) {
                    instance = new RadioFirmwareService();
                }
            }
        }
        return instance;
    }

    private RadioFirmwareService() {
        super();
    }


    @Override
    public IBinder asBinder() {
        // Returns the singleton, so every binder handed out is the same object.
        return RadioFirmwareService.getInstance();
    }

    @Override
    public void updateFirmware(RadioUpdateFirmwareOption option, IRadioUpdateFirmwareListener observer) {
        // The first call here creates the manager, which registers it on the bus and starts its
        // watchdog.
        FirmwareUpdateManager.getInstance().startUpdate(option, observer);
    }

    @Override
    public void stopUpdateFirmware() {
        FirmwareUpdateManager.getInstance().cancelUpdate();
    }

}
