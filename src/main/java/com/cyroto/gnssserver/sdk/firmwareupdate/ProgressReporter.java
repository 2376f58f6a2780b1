/*
 * Reports firmware update progress from a timer alone, without reading or sending any data. start
 * schedules a task every 500 ms that raises progress by 25 and passes it to the listener, and stop
 * cancels the schedule.
 */
package com.cyroto.gnssserver.sdk.firmwareupdate;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareOption;
import com.cyroto.gnssserver.sdk.firmware.updater.FirmwareUpdateListener;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 上报固件更新进度
 */
public class ProgressReporter {
    private ScheduledThreadPoolExecutor executor;
    private boolean running = false;
    private int progress = 0;
    private FirmwareUpdateListener listener;

    public ProgressReporter() { }

    public void start(RadioUpdateFirmwareOption option, FirmwareUpdateListener listener) {
        running = true;
        progress = 0;
        this.listener = listener;
        // A single-thread executor, so ticks never overlap; the first tick runs 500 ms after
        // start.
        executor = new ScheduledThreadPoolExecutor(1);
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    // Ticks give 25, 50, 75, then 100 at 2000 ms. From then on each tick reports
                    // 100 and calls onSuccess until stop.
                    progress += 25;
                    if (progress >= 100) {
                        progress = 100;
                    }
                    ProgressReporter.this.listener.onProgress(progress);
                    if (progress >= 100) {
                        ProgressReporter.this.listener.onSuccess();
                    }
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            }
        }, 500, 500, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        listener = null;
        if (executor != null) {
            // shutdownNow interrupts a running tick and drops pending ones; a later start builds a
            // new executor.
            executor.shutdownNow();
            executor = null;
        }
    }
}
