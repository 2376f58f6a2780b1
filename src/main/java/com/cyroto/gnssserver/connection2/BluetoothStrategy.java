/*
 * Connects to a classic Bluetooth receiver through BluetoothConnectionManager and registers itself
 * as the callback. That callback turns link events into ConnectionStateEvent and DataReceivedEvent
 * posts, the same mapping BaseStrategy provides.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.ble.ConnectionListener;
import com.cyroto.gnssserver.bluetooth.BluetoothConnectionManager;
import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.event.ConnectionStateEvent;
import com.cyroto.gnssserver.event.DataReceivedEvent;

public class BluetoothStrategy implements ConnectionStrategy, ConnectionListener {
    @Override
    public boolean start(Context context) {
        String name = ConnectSetting.getBluetoothName();
        // The saved name must be non-empty and among the bonded devices; otherwise a disconnected
        // state is posted and false is returned without connecting.
        if (name != null && !name.isEmpty() && BluetoothConnectionManager.getInstance().hasBondedName(name)) {
            ConnectSetting.emSelectedBluetoothMac.setValue(ConnectSetting.getBluetoothMac());
            ConnectSetting.emSelectedBluetoothName.setValue(ConnectSetting.getBluetoothName());
            BluetoothConnectionManager.getInstance().setCallback(this);
            return BluetoothConnectionManager.getInstance().connectByName(name, true);
        }
        onStateChanged(false);
        return false;
    }

    @Override
    public void stop() {
        BluetoothConnectionManager.getInstance().close();
    }

    @Override
    public boolean write(ByteBuffer data) {
        // Sends through the manager; this method makes no check that a connection exists.
        return BluetoothConnectionManager.getInstance().send(data);
    }

    @Override
    public void onStateChanged(boolean active) {
        GnssToolApp.BUS.post(new ConnectionStateEvent(active));
    }

    /**
     * A lost link posts the two-argument event with true, which sets it apart from an ordinary
     * close.
     */
    @Override
    public void onConnectionLost() {
        GnssToolApp.BUS.post(new ConnectionStateEvent(false, true));
    }

    @Override
    public void onClosed() {
        GnssToolApp.BUS.post(new ConnectionStateEvent(false));
    }

    @Override
    public void onDataReceived(byte[] data) {
        GnssToolApp.BUS.post(new DataReceivedEvent(data));
    }
}
