/*
 * Fakes a rangefinder link for demo mode. It holds one ConnectionListener, normally the demo
 * driver, reports link state changes to it, and produces readings that reach remote listeners
 * through the broadcaster.
 */
package com.cyroto.gnssserver.sdk.rangefinder.driver;

import com.cyroto.gnssserver.ble.ConnectionListener;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderResult;
import com.cyroto.gnssserver.sdk.rangefinder.RangeFinderService;
import com.cyroto.gnssserver.sdk.rangefinder.event.DistanceEvent;

public class DemoRangeFinderSimulator {
    /**
     * Only the last listener set is kept. With none set, start and stop change nothing, but start
     * still returns true.
     */
    private ConnectionListener listener;

    private static DemoRangeFinderSimulator instance = null;

    public static DemoRangeFinderSimulator getInstance() {
        if (instance == null) {
            synchronized (DemoRangeFinderSimulator.class) {
                if (instance == null) {
                    instance = new DemoRangeFinderSimulator();
                }
            }
        }
        return instance;
    }

    private DemoRangeFinderSimulator() {

    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public boolean startSimulation() {

        if (listener != null) {
            listener.onStateChanged(true);
        }
        return true;
    }

    public void stopSimulation() {
        if (listener != null) {
            // Stopping reports closed rather than calling onConnectionLost.
            listener.onClosed();
        }
    }

    public void postSimulatedDistance() {
        // Posts straight to the bus, bypassing the listener and any driver onDataReceived.
        RangeFinderService.bus.post(new DistanceEvent(createSimulatedResult()));
    }

    /**
     * Every reading is the same fixed pair, distance 5.0 and inclination 0.0, so demo output never
     * varies between shots.
     */
    private RangeFinderResult createSimulatedResult() {
        RangeFinderResult ret = new RangeFinderResult();
        ret.setDistance(5.0);
        ret.setInclination(0.0);
        return ret;
    }
}
