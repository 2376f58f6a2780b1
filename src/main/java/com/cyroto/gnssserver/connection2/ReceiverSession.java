/*
 * UDP counterpart of DeviceSession. start connects through UdpManager and, on success, restarts
 * its receive loop and registers this object, so each incoming buffer is posted as a
 * DataReceivedEvent. Writes and hex-text messages go through UdpManager.send, and stop resets
 * UdpManager. LocationConnection builds on startReceiving and sendMessage.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.connection.link.ConnectionListener;
import com.cyroto.gnssserver.net.udp.UdpManager;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.event.DataReceivedEvent;
import com.cyroto.gnssserver.util.ByteUtils;

public class ReceiverSession implements ConnectionStrategy, ConnectionListener {

    private boolean started = false;

    protected boolean startReceiving() {
        // open socket
        started = UdpManager.getInstance(
        ).connect();
        if (started) {
            // Receiving is restarted before the listener is set; a failed connect skips both
            // steps.
            UdpManager.getInstance().restartReceive();
            UdpManager.getInstance().setListener(this);
        }
        return started;
    }

    /**
     * Returns false after logging if conversion or sending throws, otherwise send's result.
     */
    protected boolean sendMessage(String msg) {
        try {
            return write(new ByteBuffer(ByteUtils.hexToBytes(ByteUtils.normalizeHex(msg))));
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
        return false;
    }

    @Override
    public void onDataReceived(byte[] buffer) {
        GnssToolApp.BUS.post(new DataReceivedEvent(buffer));
    }

    @Override
    public boolean start(Context context) {
        return startReceiving();
    }

    @Override
    public void stop() {
        // stop receiver
        started = false;
        // LocationConnection calls this last, after interrupting its worker and removing its
        // location updates.
        UdpManager.getInstance().reset();
    }

    @Override
    public boolean write(ByteBuffer buffer) {
        return UdpManager.getInstance().send(buffer);
    }

    @Override
    public void onConnectionLost(boolean isLostConnection) {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }
}
