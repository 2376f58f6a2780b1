package com.cyroto.gnssserver.connection2;

import android.content.Context;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.connection.channel.ConnectionListener;
import com.cyroto.gnssserver.connection.channel.bluetooth.BluetoothConnectionManager;
import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.data.DataBuffer;
import com.cyroto.gnssserver.event.ConnectionStateEvent;
import com.cyroto.gnssserver.event.DataReceivedEvent;

/**
 * Classic Bluetooth. It posts the same state events as BaseStrategy itself rather than extending
 * it.
 */
public class BluetoothStrategy implements ConnectionStrategy, ConnectionListener {
    @Override
    public boolean start2(Context context) {
        String name = ConnectSetting.getBluetoothName();
        // Needs a non-empty stored name that the manager reports as available, and connects by
        // name. The listener is set before connect so early callbacks reach this instance.
        if (name != null && !name.isEmpty() && BluetoothConnectionManager.getInstance().isDeviceAvailable(name)) {
            ConnectSetting.emSelectedBluetoothMac.setValue(ConnectSetting.getBluetoothMac());
            ConnectSetting.emSelectedBluetoothName.setValue(ConnectSetting.getBluetoothName());
            BluetoothConnectionManager.getInstance().setListener(this);
            return BluetoothConnectionManager.getInstance().connect(name, true);
        }
        // Otherwise posts disconnected and returns false.
        notifyState(false);
        return false;
    }

    @Override
    public void stop() {
        BluetoothConnectionManager.getInstance().disconnect();
    }

    @Override
    public boolean write(DataBuffer data) {
        return BluetoothConnectionManager.getInstance().write(data);
    }

    @Override
    public void notifyState(boolean active) {
        GnssToolApp.BUS.post(new ConnectionStateEvent(active));
    }

    @Override
    public void notifyError() {
        GnssToolApp.BUS.post(new ConnectionStateEvent(false, true));
    }

    @Override
    public void notifyStopped() {
        GnssToolApp.BUS.post(new ConnectionStateEvent(false));
    }

    @Override
    public void notifyData(byte[] data) {
        GnssToolApp.BUS.post(new DataReceivedEvent(data));
    }
}
