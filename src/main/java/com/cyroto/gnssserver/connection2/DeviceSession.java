/*
 * Serial-port session. start connects through SerialPortManager and, on success, registers this
 * object as the listener, so each received buffer is reposted on the app bus as a
 * DataReceivedEvent. Writes go straight to SerialPortManager; sendMessage first turns hex text
 * into bytes. SerialConnection and RawDataSession reuse startReceiving and override start or
 * onDataReceived.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.connection.link.ConnectionListener;
import com.cyroto.gnssserver.serial.SerialPortManager;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.event.DataReceivedEvent;
import com.cyroto.gnssserver.util.ByteUtils;

public class DeviceSession implements ConnectionStrategy, ConnectionListener {

    private boolean started = false;

    protected boolean startReceiving() {
        // The listener is set only after a successful connect, so a failed start registers no
        // callback from here.
        started = SerialPortManager.getInstance(
        ).connect();
        if (started) {
            SerialPortManager.getInstance().setListener(this);
        }
        return started;
    }

    /**
     * Returns false after logging if the hex text can't be converted or the write throws.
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
    public boolean start(Context context) {
        return startReceiving();
    }

    @Override
    public void stop() {
        // stop receiver
        started = false;
        // Clearing the flag first and then disconnecting is the whole teardown; SerialConnection
        // interrupts its worker before calling this.
        SerialPortManager.getInstance().disconnect();
    }

    @Override
    public boolean write(ByteBuffer buffer) {
        return SerialPortManager.getInstance().write(buffer);
    }

    @Override
    public void onDataReceived(byte[] buffer) {
        // Each buffer from the port is posted unchanged; RawDataSession overrides this to post a
        // RawDataEvent instead.
        GnssToolApp.BUS.post(new DataReceivedEvent(buffer));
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
