package com.cyroto.gnssserver.sdk.rangefinder.driver;

import com.cyroto.gnssserver.ble.ConnectionListener;
import com.cyroto.gnssserver.sdk.rangefinder.RangeFinderService;
import com.cyroto.gnssserver.sdk.rangefinder.event.ConnectionEvent;
import com.cyroto.gnssserver.sdk.rangefinder.event.DataEvent;

/**
 * Turns connection-layer callbacks into events on RangeFinderService.bus. Subclasses override
 * onStateChanged or onDataReceived to add device steps.
 */
public abstract class AbstractRangeFinderDriver implements ConnectionListener,RangeFinderDriver {

    @Override
    public void onStateChanged(boolean isSuccess) {
        RangeFinderService.bus.post(new ConnectionEvent(isSuccess));
    }

    @Override
    public void onConnectionLost() {
        // Posted as a separate event from onStateChanged(false), so the manager can tell a
        // disconnect apart from a failed connect.
        RangeFinderService.bus.post(new ConnectionEvent(false, true));
    }

    @Override
    public void onClosed() {
        RangeFinderService.bus.post(new ConnectionEvent(false).setDisconnected(true));
    }

    @Override
    public void onDataReceived(byte[] data) {
        RangeFinderService.bus.post(new DataEvent(data));
    }
}
