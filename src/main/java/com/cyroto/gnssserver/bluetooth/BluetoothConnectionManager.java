/*
 * Singleton over the classic BluetoothClient and the default adapter that finds bonded devices by
 * name or address and connects through BluetoothClient. Sending, closing and the callback reach
 * only the classic client. isConnected also checks the BLE GATT client, so either link counts.
 */
package com.cyroto.gnssserver.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.ble.ConnectionListener;
import com.cyroto.gnssserver.ble.gatt.BleGattClient;
import com.cyroto.gnssserver.data.ByteBuffer;

import java.util.Set;

/*
 * 蓝牙设备连接管理
 * */
public class BluetoothConnectionManager {
    private static BluetoothConnectionManager instance;
    /**
     * Captured once at construction and used unchecked by isEnabled and both connect methods; the
     * bonded-device lookups fetch the adapter again instead.
     */
    private BluetoothAdapter adapter = null;
    private BluetoothClient client = null;

    private BluetoothConnectionManager() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        client = BluetoothClient.getInstance();
    }

    public static BluetoothConnectionManager getInstance() {
        if (instance == null) {
            synchronized (BluetoothConnectionManager.class) {
                if (instance == null) {
                    instance = new BluetoothConnectionManager();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return adapter.isEnabled();
    }

    /**
     * A bonded device without a name never matches, even by address. The comparison ignores case,
     * so an address in lowercase still matches.
     */
    public boolean hasBondedAddress(String deviceAddress) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (null != device && null != device.getName()) {
                if (device.getAddress().equalsIgnoreCase(deviceAddress)) {
                    return true;
                }
            }
        }
        return false;
    }

    // 判断设备名称是否已配对
    public boolean hasBondedName(String deviceName) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (null != device && null != device.getName()) {
                if (device.getName().equalsIgnoreCase(deviceName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first case-insensitive match in the set's iteration order, or null when none
     * matches. The adapter is not null-checked here, unlike in the two methods above.
     */
    public String findAddressByName(String deviceName) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        if (devices.size() > 0) {
            for (BluetoothDevice device : devices) {
                if (null != device && null != device.getName()) {
                    if (device.getName().equalsIgnoreCase(deviceName)) {
                        return device.getAddress();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Unlike findAddressByName, this needs an exact-case match. No match leaves the address empty
     * and returns false without calling the client. Any exception is logged and also gives false.
     */
    public boolean connectByName(String deviceName, boolean isLogEnable)
    {
        try {
            String address = "";
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                if (null != device && null != device.getName()) {
                    if (device.getName().equals(deviceName)) {
                        address = device.getAddress();
                        break;
                    }
                }
            }

            if (TextUtils.isEmpty(address)) {
                return false;
            }

            BluetoothDevice device = adapter.getRemoteDevice(address);
            return client.connect(device, isLogEnable);
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
        return false;
    }

    /**
     * There is no try here, so an exception from getRemoteDevice, such as the one for a malformed
     * address, reaches the caller.
     */
    public boolean connectByAddress(String address, boolean isLogEnable)
    {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        return client.connect(device, isLogEnable);
    }

    /**
     * Only the classic client is closed; the BLE link is closed through BleConnector.close.
     */
    public void close() {
        if (null != client)  {
            client.close();
        }
    }

    /**
     * The receiver's Bluetooth way is classic or BLE, so either link counts.
     */
    public boolean isConnected() {
        // The BLE side counts only after its services have been verified.
        return client.isConnected() || BleGattClient.getInstance().isConnected();
    }

    public boolean send(ByteBuffer byteBuffer) {
        return client.send(byteBuffer);
    }

    /**
     * The BLE client gets its listener separately, through BleConnector.setCallback.
     */
    public void setCallback(ConnectionListener callback) {
        client.setCallback(callback);
    }
}
