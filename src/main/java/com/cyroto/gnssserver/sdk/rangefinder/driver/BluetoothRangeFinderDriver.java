package com.cyroto.gnssserver.sdk.rangefinder.driver;

import android.content.Context;
import android.text.TextUtils;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.connection.bluetooth.ble.BleCallback;
import com.cyroto.gnssserver.connection.bluetooth.ble.BleConnectionManager;
import com.cyroto.gnssserver.connection.bluetooth.ble.BleGatt;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;

/**
 * BLE base that goes through the shared BleConnectionManager. Subclasses supply the GATT callbacks
 * and writes.
 */
public abstract class BluetoothRangeFinderDriver extends AbstractRangeFinderDriver implements BleCallback {

    @Override
    public boolean connect(Context context,RangerFinderOption option) {
        String name = option.getBluetoothName();
        String address = option.getBluetoothAddress();
        // With neither a name nor an address, failure is posted at once so the status does not
        // stay CONNECTING.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(address)) {
            postConnectState(false);
            return false;
        }

        // Listener and callback are added before connecting, so no early callback is missed.
        BleConnectionManager.getInstance().addConnectionListener(this);
        BleConnectionManager.getInstance().addCallback(this);

        // The address takes precedence when both name and address are set. The application context
        // is used, not the context parameter.
        if (!TextUtils.isEmpty(address)) {
            return BleConnectionManager.getInstance().connectByAddress(GnssToolApp.getInstance()
                    .getContext(), address);
        } else {
            return BleConnectionManager.getInstance().connectByName(GnssToolApp.getInstance()
                    .getContext(), name);
        }
    }

    @Override
    public void disconnect() {
        BleConnectionManager.getInstance().disconnect();
    }

    public BleGatt getGatt() {
        return BleConnectionManager.getInstance().getGatt();
    }
}
