/*
 * Singleton front for the shared BleGattClient, with every method forwarding to it. Its one
 * addition is connectByName, which first resolves a bonded device's address by name through
 * BluetoothConnectionManager.
 */
package com.cyroto.gnssserver.ble.gatt;

import android.content.Context;

import com.cyroto.gnssserver.ble.ConnectionListener;
import com.cyroto.gnssserver.bluetooth.BluetoothConnectionManager;

public class BleConnector {

    private static BleConnector instance;

    private BleGattClient gattClient;

    private BleConnector() {
        gattClient = BleGattClient.getInstance();
    }

    public static BleConnector getInstance() {
        if (instance == null) {
            synchronized (BleConnector.class) {
                if (instance == null) {
                    instance = new BleConnector();
                }
            }
        }
        return instance;
    }

    public boolean connect(Context ctx, String address) {
        return gattClient.connect(ctx, address);
    }

    // 按名称查找已配对设备地址，再由 gattClient 连接
    public boolean connectByName(Context ctx, String deviceName) {
        String address = BluetoothConnectionManager.getInstance().findAddressByName(deviceName);
        // A name with no bonded match gives a null address, and connect then returns false without
        // starting any connection.
        return gattClient.connect(ctx, address);
    }

    /**
     * release reports onClosed to the callback before dropping the handle, so closing here ends
     * with onClosed rather than onStateChanged(false).
     */
    public void close() {
        gattClient.release();
    }

    public BleGattClient getGattClient() {
        return gattClient;
    }

    public void setCallback(ConnectionListener callback) {
        gattClient.setCallback(callback);
    }

    public void setListener(GattEventListener listener) {
        gattClient.setListener(listener);
    }
}
