/*
 * Connects a BLE rangefinder by address, or by name when no address is set, and closes it through
 * the connector the whole app shares.
 */
package com.cyroto.gnssserver.sdk.rangefinder.driver;

import android.content.Context;
import android.text.TextUtils;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.ble.gatt.BleConnector;
import com.cyroto.gnssserver.ble.gatt.BleGattClient;
import com.cyroto.gnssserver.ble.gatt.GattEventListener;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;

/**
 * BLE base that goes through the shared BleConnector. Subclasses supply the GATT callbacks
 * and writes.
 */
public abstract class BluetoothRangeFinderDriver extends AbstractRangeFinderDriver implements GattEventListener {

    @Override
    public boolean connect(Context context,RangerFinderOption option) {
        String name = option.getBluetoothName();
        String address = option.getBluetoothAddress();
        // With neither a name nor an address, failure is reported through onStateChanged(false),
        // which posts a failed ConnectionEvent, and no link is opened.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(address)) {
            onStateChanged(false);
            return false;
        }

        // These are set before connecting so that the connector's GATT and link events reach this
        // driver from the first one.
        BleConnector.getInstance().setCallback(this);
        BleConnector.getInstance().setListener(this);

        if (!TextUtils.isEmpty(address)) {
            return BleConnector.getInstance().connect(GnssToolApp.getInstance()
                    .getContext(), address);
        } else {
            return BleConnector.getInstance().connectByName(GnssToolApp.getInstance()
                    .getContext(), name);
        }
    }

    @Override
    public void disconnect() {
        BleConnector.getInstance().close();
    }

    /**
     * Looked up on each call, so subclasses always use the connector's current GATT client.
     */
    public BleGattClient getGatt() {
        return BleConnector.getInstance().getGattClient();
    }
}
