/*
 * Runs one radio firmware update at a time and keeps a single RadioUpdateFirmwareStatus, which the
 * caller's listener receives after each change. startUpdate picks an updater for the connection
 * mode and starts it. The updater then reports back through FirmwareStateEvent and
 * FirmwareProgressEvent on RadioFirmwareService.eventBus, and this class handles those events on
 * background threads. State codes used here are 0 idle, 1 started, 2 connected, 3 finished, -1
 * error, -2 timed out and -3 updater error. A watchdog thread, started once with the singleton,
 * moves a session stuck in state 1 to -2.
 */
package com.cyroto.gnssserver.sdk.firmware;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.connection.DeviceType;
import com.cyroto.gnssserver.connection.ReceiverHub;
import com.cyroto.gnssserver.event.ConnectionStatusEvent;
import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareOption;
import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareStatus;
import com.cyroto.gnssserver.radio.IRadioUpdateFirmwareListener;
import com.cyroto.gnssserver.sdk.firmware.event.FirmwareProgressEvent;
import com.cyroto.gnssserver.sdk.firmware.event.FirmwareStateEvent;
import com.cyroto.gnssserver.sdk.firmware.updater.FirmwareUpdater;
import com.cyroto.gnssserver.sdk.firmware.updater.FirmwareUpdaterFactory;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Singleton that runs firmware updates, relays updater state and progress events to the caller's
 * listener, and marks stalled sessions as timed out. Public, as EventBus calls its subscriber methods
 * by reflection.
 */
public class FirmwareUpdateManager {
    /**
     * Created lazily by getInstance; the constructor is private, so this is the only instance.
     */
    private static FirmwareUpdateManager instance;

    private RadioUpdateFirmwareOption option;
    /**
     * The running updater, or null before the first start and after cancelUpdate.
     */
    private FirmwareUpdater updater;
    /**
     * Set by each startUpdate call and never cleared, so a later session's caller replaces the
     * earlier one.
     */
    private IRadioUpdateFirmwareListener listener;

    /**
     * Shared by the watchdog thread, the event handlers and binder calls. applyState and the
     * progress handler change it in place, while statusListener replaces the whole object.
     */
    private RadioUpdateFirmwareStatus status = new RadioUpdateFirmwareStatus();
    /**
     * Millisecond timestamp that startUpdate and every notifyListener call refresh; the watchdog
     * measures idle time from it.
     */
    private long lastActivityTime;
    private ScheduledThreadPoolExecutor executor;


    private long checkIntervalMs = 5000L;
    /**
     * The watchdog checks every 5000 ms and times out after 10000 ms. A session left in state 1
     * from t=0 passes the checks at 5 s and 10 s and is marked -2 at about 15 s.
     */
    private long timeoutMs = 1000 * 10L;

    /**
     * Registering on the bus and starting the watchdog both happen once, on the first getInstance
     * call.
     */
    private FirmwareUpdateManager() {
        RadioFirmwareService.eventBus.register(this);

        startWatchdog();
    }

    public static FirmwareUpdateManager getInstance() {
        if (instance == null) {
            synchronized (FirmwareUpdateManager.class) {
                if (instance == null) {
                    instance = new FirmwareUpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Any previous executor is shut down before it is replaced. The first check runs one interval
     * after scheduling.
     */
    private void startWatchdog() {
        if (executor != null) {
            executor.shutdownNow();
        }
        executor = new ScheduledThreadPoolExecutor(1);
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // An exception that escapes a scheduleAtFixedRate task cancels all later runs, so
                // it is logged here to keep the watchdog alive.
                try {
                    int state = status.getStatus();

                    // Only 1 (started) times out; 2 (connected) and the end states are not checked
                    if (state != 1) {
                        return;
                    }

                    long timeout = checkIntervalMs;

                    // 1: update started
                    if (state == 1) {
                        timeout = timeoutMs;
                    }
                    // setState(-2) also refreshes lastActivityTime and leaves state 1, so a
                    // session times out only once.
                    if (System.currentTimeMillis() - lastActivityTime > timeout) {
                        // -2: timed out
                        setState(-2);
                    }
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            }
        }, checkIntervalMs, checkIntervalMs, TimeUnit.MILLISECONDS);
    }

    /**
     * A null listener is ignored without any status change, because nobody could be told about it.
     */
    void startUpdate(RadioUpdateFirmwareOption option, IRadioUpdateFirmwareListener listener) {
        if (listener == null) {
            return;
        }
        // Refreshed before any setState, so the watchdog counts from this call.
        lastActivityTime = System.currentTimeMillis();
        // Stored before the option check, so the -1 for a missing option reaches this caller.
        this.listener = listener;

        if (option == null) {
            this.setState(-1);
            return;
        }
        this.option = option;
        // An update still running (1 or 2) is stopped first, so its link and events end with it.
        if (status.getStatus() == 1 || status.getStatus() == 2) {
            cancelUpdate();
        }

        // Modes other than DEMO and BLUETOOTH yield null, which is reported as -1.
        this.updater = FirmwareUpdaterFactory.create(option.getConnectionMode());

        if (this.updater == null) {
            this.setState(-1);
            return;
        }
        ReceiverHub.getInstance().post(new ConnectionStatusEvent(DeviceType.OUT_RADIO, option.getConnectionMode()));

        // Resets progress to 0 and notifies the caller before the updater can post its own events.
        this.setState(1);
        this.updater.start(GnssToolApp.getInstance().getContext(), option, statusListener);
    }

    /**
     * Replaces the shared status with the reported object and ignores null reports.
     */
    private IRadioUpdateFirmwareListener statusListener = new IRadioUpdateFirmwareListener.Stub() {
        @Override
        public void onUpdateStatusChanged(final RadioUpdateFirmwareStatus status) {
            if (status != null) {
                FirmwareUpdateManager.this.status = status;
                notifyStatus(status);
            }
        }
    };

    @SneakyThrows
    private void notifyStatus(RadioUpdateFirmwareStatus status) {
        // Unlike notifyListener, this does not refresh lastActivityTime.
        this.status = status;
        if (listener != null) {
            listener.onUpdateStatusChanged(status);
        }
    }


    // 终止升级
    void cancelUpdate() {
        // Does nothing when no updater exists. The updater's stop posts state 0, which comes back
        // through the bus.
        if (updater != null) {
            updater.stop();
            updater = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FirmwareStateEvent event) {
        try {
            setState(event.getState());
        } catch (Exception ex) {
            LogWrapper.printException(ex);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FirmwareProgressEvent event) {
        try {
            // Only progress changes; the state code stays as it was.
            status.setProgress(event.getProgress());
            notifyListener();
        } catch (Exception ex) {
            LogWrapper.printException(ex);
        }
    }

    private void setState(int state) {
        applyState(state);
        notifyListener();
    }

    // 1: started, 3: finished, 0: idle
    private void applyState(int state) {
        // States with no case here (2, -1, -2, -3) keep the current progress. For example,
        // progress 40 followed by -3 gives status -3 with progress 40.
        status.setStatus(state);
        switch (state) {
            case 1: {
                status.setProgress(0);
                break;
            }
            case 3: {
                status.setProgress(100);
                break;
            }
            case 0: {
                status.setProgress(0);
                break;
            }
        }
    }

    @SneakyThrows
    private void notifyListener() {
        // Refreshed even when no listener is set, so the watchdog still sees activity.
        lastActivityTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onUpdateStatusChanged(status);
        }

    }


}
