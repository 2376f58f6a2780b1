/*
 * Keeps at most one Algorithm for the current device and routes event-bus traffic into it. start
 * replaces any previous processor and opens the new one; this object is registered on
 * GnssToolApp.BUS only when open succeeds, and stop undoes that registration. While registered,
 * raw receiver data goes to the processor's onBytes and differential data to its write, both on a
 * background thread. The running flag gates both handlers, so events that arrive before a
 * successful open or after stop are dropped.
 */
package com.cyroto.gnssserver.connection.algorithm;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.event.RawDataEvent;
import com.cyroto.gnssserver.event.command.DiffDataMessage;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumAlgorithm;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlgorithmManager {
    private static AlgorithmManager instance;

    private AlgorithmManager() {

    }

    public static AlgorithmManager getInstance() {
        if (instance == null) {
            synchronized (AlgorithmManager.class) {
                if (instance == null) {
                    instance = new AlgorithmManager();
                }
            }
        }
        return instance;
    }

    Algorithm processor;
    private boolean running;
    EnumAlgorithm algorithm;

    /**
     * Null-tolerant check that can be made before start, which reads deviceInfo without one;
     * SINGLE_FREQUENCY_RTK is the only supported kind.
     */
    public boolean supports(DeviceInfo deviceInfo) {
        if (deviceInfo ==null){
            return false;
        }
        switch (deviceInfo.getAlgorithm()) {
            case SINGLE_FREQUENCY_RTK:
                return true;
        }
        return false;
    }

    public boolean start(DeviceInfo deviceInfo) {
        // Cleared first so events arriving during the switch are dropped; the bus registration of
        // a previous successful start is undone, so a restart neither doubles nor leaves it.
        if (running) {
            GnssToolApp.BUS.unregister(this);
        }
        running = false;
        algorithm = deviceInfo.getAlgorithm();
        // The old processor is closed before its reference is replaced, so a restart does not
        // leave it open.
        if (processor != null) {
            processor.close();
        }
        processor = AlgorithmFactory.createAlgorithm(algorithm);
        // No implementation exists for this algorithm, so running stays false and nothing is
        // registered.
        if (processor ==null){
            return false;
        }
        running = processor.open();
        if (running) {
            GnssToolApp.BUS.register(this);
        }
        return running;
    }

    /**
     * Returns early unless a start succeeded, so unregister is never called for an object the bus
     * did not register.
     */
    public void stop() {
        if (!running) {
            return;
        }
        GnssToolApp.BUS.unregister(this);
        if (processor != null) {
            processor.close();
            processor = null;
        }
        running = false;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(RawDataEvent ev) {
        if (!running) {
            return;
        }
        if (processor != null) {
            processor.onBytes(ev.getData());
        }

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DiffDataMessage message) {
        if (!running) {
            return;
        }
        if (processor != null) {
            processor.write(message.getData());
        }
    }
}
