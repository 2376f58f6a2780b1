package com.cyroto.gnssserver.connection2;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.ble.ConnectionListener;
import com.cyroto.gnssserver.event.ConnectionStateEvent;
import com.cyroto.gnssserver.event.DataReceivedEvent;

// 连接策略基础类。
public abstract class BaseStrategy implements ConnectionStrategy, ConnectionListener {
    @Override
    public void onStateChanged(boolean connected) {
        GnssToolApp.BUS.post(new ConnectionStateEvent(connected));
    }

    /**
     * A lost link posts a disconnected state with the error flag set, unlike a plain stop.
     */
    @Override
    public void onConnectionLost() {
        GnssToolApp.BUS.post(new ConnectionStateEvent(false, true));
    }

    /**
     * Same event as onStateChanged(false).
     */
    @Override
    public void onClosed() {
        GnssToolApp.BUS.post(new ConnectionStateEvent(false));
    }

    @Override
    public void onDataReceived(byte[] data) {
        GnssToolApp.BUS.post(new DataReceivedEvent(data));
    }
}
