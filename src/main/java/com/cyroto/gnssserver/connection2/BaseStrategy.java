package com.cyroto.gnssserver.connection2;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.connection.channel.ConnectionListener;
import com.cyroto.gnssserver.event.ConnectionStateEvent;
import com.cyroto.gnssserver.event.DataReceivedEvent;

// 连接策略基础类。
public abstract class BaseStrategy implements ConnectionStrategy, ConnectionListener {
    @Override
    public void notifyState(boolean connected) {
        GnssToolApp.BUS.post(new ConnectionStateEvent(connected));
    }

    /**
     * Error posts a disconnected state with the error flag set, unlike a plain stop.
     */
    @Override
    public void notifyError() {
        GnssToolApp.BUS.post(new ConnectionStateEvent(false, true));
    }

    /**
     * Same event as notifyState(false).
     */
    @Override
    public void notifyStopped() {
        GnssToolApp.BUS.post(new ConnectionStateEvent(false));
    }

    @Override
    public void notifyData(byte[] data) {
        GnssToolApp.BUS.post(new DataReceivedEvent(data));
    }
}
