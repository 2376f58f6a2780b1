/*
 * Single BLE GATT client that opens or reuses one BluetoothGatt handle and turns platform
 * callbacks into ConnectionListener and GattEventListener calls. A link counts as ready only after
 * discovery succeeds and the listener's verifyServices accepts the services, so setListener must
 * run before connect. connectionState moves through the STATE_* values and decides which
 * ConnectionListener method notifyCallback fires. Reads go out one at a time through readInFlight
 * and the pendingReads stack. Descriptor-write completions are matched to characteristics pushed
 * earlier with queueDescriptorWrite.
 */
package com.cyroto.gnssserver.ble.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.ble.ConnectionListener;

import java.util.List;
import java.util.Stack;
import java.util.UUID;

public class BleGattClient {
    private static BleGattClient instance;
    private final String tag = "BleService";
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    private String deviceAddress;
    /**
     * Holds one of the STATE_* values below and starts idle; only STATE_READY makes isConnected
     * true.
     */
    private int connectionState = 0;
    public final int STATE_IDLE = 0;
    public final int STATE_READY = 1;
    public final int STATE_CONNECTING = 2;
    public final int STATE_CLOSED = 3;
    public final int STATE_RECONNECTING = 4;
    private ConnectionListener callback;
    private GattEventListener listener;
    /**
     * Characteristics pushed by queueDescriptorWrite and popped one per descriptor-write
     * completion; cleared on disconnect and at each service discovery.
     */
    private Stack<BluetoothGattCharacteristic> pendingDescriptorWrites = new Stack<>();
    /**
     * Reads requested while another read waits for its answer; emptied by closeGatt.
     */
    private Stack<BluetoothGattCharacteristic> pendingReads = new Stack<>();
    // Set while a read waits for its answer; GATT takes one read at a time.
    private boolean readInFlight = false;

    public static BleGattClient getInstance() {
        if (instance == null) {
            synchronized (BleGattClient.class) {
                if (instance == null) {
                    instance = new BleGattClient();
                }
            }
        }
        return instance;
    }

    /**
     * Fails below API 18, the first level with BluetoothManager. The manager is cached after the
     * first success, but the adapter is fetched again on every call.
     */
    private boolean initAdapter(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            return false;

        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                LogWrapper.e("Unable to initialize BluetoothManager.");
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            LogWrapper.e("Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * A true result means a connection attempt was started, not that the link is up. The outcome
     * arrives later through gattCallback.
     */
    public boolean connect(Context context, final String address) {
        connectionState = STATE_CONNECTING;
        if (!initAdapter(context)) {
            LogWrapper.e("Unable to initialize Bluetooth");
            return false;
        }

        if (bluetoothAdapter == null || address == null) {
            LogWrapper.e("BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        // Previously connected device.  Try to reconnect.
        if (deviceAddress != null && address.equals(deviceAddress)
                && bluetoothGatt != null) {
            // Reached only while the handle is still held; a disconnect callback or a failed
            // discovery nulls it through closeGatt, so those cases fall through to a fresh
            // connectGatt.
            LogWrapper.d("Trying to use an existing mBluetoothGatt for connection.");
            return bluetoothGatt.connect();
        }

        // A handle to another device is released first, so it does not keep its link and client slot.
        closeGatt();
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        // autoConnect false asks for one direct connection attempt; all results come back on
        // gattCallback.
        bluetoothGatt = device.connectGatt(context, false, gattCallback);
        LogWrapper.d("BleService mac:" + address);
        deviceAddress = address;
        return true;
    }

    /**
     * State becomes CLOSED first, so any later disconnect keeps it there and notifyCallback
     * reports nothing after onClosed.
     */
    public void release() {
        markClosed();
        closeGatt();
    }

    /**
     * pendingDescriptorWrites is left untouched here; the disconnect and discovery callbacks clear
     * it instead.
     */
    private void closeGatt() {
        // Reads asked of the released handle are not answered any more.
        readInFlight = false;
        pendingReads.clear();
        if (bluetoothGatt == null)
            return;
        bluetoothGatt.disconnect();
        bluetoothGatt.close();
        bluetoothGatt = null;
    }

    /**
     * Returns null when no handle is held, as it is before connect and after closeGatt.
     */
    public List<BluetoothGattService> getServices() {
        if (bluetoothGatt == null) return null;
        return bluetoothGatt.getServices();
    }

    public BluetoothGattService getService(UUID uuid) {
        if (bluetoothGatt == null) return null;
        return bluetoothGatt.getService(uuid);
    }

    /**
     * This only routes notifications locally; the peer starts sending only after the
     * client-configuration descriptor is written through writeDescriptor.
     */
    public boolean setNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {

        if (bluetoothAdapter == null || bluetoothGatt == null) {
            LogWrapper.d("BleService BluetoothAdapter not initialized");
            return false;
        }
        return bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
    }

    public boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        if (bluetoothGatt == null) return false;
        return bluetoothGatt.writeDescriptor(descriptor);
    }

    /**
     * When the platform refuses the read, the flag is cleared again so the next requestRead goes
     * straight out instead of being stacked.
     */
    private void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            LogWrapper.d("BleService BluetoothAdapter not initialized");
            return;
        }

        // Marked before the call, since the answer may come back before it returns.
        readInFlight = true;
        if (!bluetoothGatt.readCharacteristic(characteristic)) {
            readInFlight = false;
        }
    }

    /**
     * Null is ignored. For example, if A, B and C are requested quickly, A goes out and C then B
     * are stacked; A's value starts C, and C's value starts B.
     */
    public void requestRead(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            return;
        }
        if (!readInFlight){
            readCharacteristic(characteristic);
        }
        else {
            pendingReads.push(characteristic);
        }
    }

    /**
     * Only characteristics with PROPERTY_WRITE are accepted, so one that supports only
     * write-without-response returns false. The value is stored on the characteristic object
     * before the write is queued.
     */
    public boolean writeValue(BluetoothGattCharacteristic characteristic, byte[] bytes) {
        if (characteristic == null || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0)
            return false;

        characteristic.setValue(bytes);
        return writeCharacteristic(characteristic);
    }

    /**
     * Synchronized on this client, so concurrent writeValue callers reach the platform one at a
     * time; the other methods take no lock.
     */
    private synchronized boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        {
            if (bluetoothAdapter == null || bluetoothGatt == null) {
                LogWrapper.d("BleService BluetoothAdapter not initialized");
                return false;
            }

            return bluetoothGatt.writeCharacteristic(characteristic);
        }
    }

    /**
     * Link-up alone is not enough; the state becomes READY only after services are discovered and
     * verified.
     */
    public boolean isConnected() {
        return connectionState == STATE_READY;
    }

    public void setCallback(ConnectionListener callback) {
        this.callback = callback;
    }

    public void setListener(GattEventListener listener) {
        this.listener = listener;
    }

    /**
     * Push before issuing the matching writeDescriptor. Being a stack, if A then B are pushed, the
     * first completion is paired with B.
     */
    public void queueDescriptorWrite(BluetoothGattCharacteristic characteristic) {
        pendingDescriptorWrites.push(characteristic);
    }

    /**
     * For example, READY followed by a disconnect becomes RECONNECTING, which is reported as
     * onConnectionLost. CONNECTING followed by a disconnect becomes IDLE, which is reported as
     * onStateChanged(false).
     */
    private void updateConnectionState(boolean connected) {
        if (connected) {
            connectionState = STATE_READY;
        } else if (connectionState == STATE_CLOSED) {
            // 保留已关闭状态，防止后续连接回调覆盖主动关闭语义。
            return;
        } else if (connectionState == STATE_READY) {
            // 已就绪后断开，标记为连接丢失。
            connectionState = STATE_RECONNECTING;
        } else {
            // 未就绪阶段断开说明当前会话未成功建立。
            connectionState = STATE_IDLE;
        }
    }

    /**
     * CLOSED stays silent because markClosed has already called onClosed.
     */
    private void notifyCallback() {
        if (callback == null) return;
        switch (connectionState) {
            case STATE_READY:
                callback.onStateChanged(true);
                break;
            case STATE_CLOSED:
                break;
            case STATE_RECONNECTING:
                callback.onConnectionLost();
                break;
            case STATE_IDLE:
            default:
                callback.onStateChanged(false);
                break;
        }
    }

    /**
     * Called by release before the handle is closed, so the listener learns of the close first.
     */
    private void markClosed() {
        connectionState = STATE_CLOSED;
        if (callback != null) {
            callback.onClosed();
        }
    }

    /**
     * The listener sees the value before the next queued read is started.
     */
    private void onCharacteristicReceived(BluetoothGattCharacteristic characteristic) {
        if (listener != null) {
            listener.onCharacteristicReceived(characteristic);
        }

        // Every received value, read or notification, starts the next queued read unless a read
        // still waits for its answer; being a stack, the newest waits least.
        if (!readInFlight && !pendingReads.isEmpty()) {
            readCharacteristic(pendingReads.pop());
        }
    }

    /**
     * A null characteristic, if one was queued, is not passed on.
     */
    private void onDescriptorWritten(BluetoothGattDescriptor descriptor, BluetoothGattCharacteristic characteristic) {
        if (listener != null && characteristic != null) {
            listener.onDescriptorWritten(descriptor, characteristic);
        }
    }

    /**
     * Platform events for the handle made in connect; they update state and the read and
     * descriptor queues.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                LogWrapper.d("BleService Connected to GATT server.");
                // Readiness waits for onServicesDiscovered, so no callback fires at link-up.
                bluetoothGatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // 断开连接后，清空待写描述符队列。
                pendingDescriptorWrites.clear();
                updateConnectionState(false);
                notifyCallback();
                // 释放Gatt句柄。
                closeGatt();
                LogWrapper.d("BleService Disconnected from GATT server.");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Descriptor writes queued during an earlier session are dropped before the new
            // session starts.
            pendingDescriptorWrites.clear();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                List<BluetoothGattService> services = getServices();
                // A null listener counts as failed verification, so the link is torn down.
                if (services != null && listener != null && listener.verifyServices(services)) {
                    updateConnectionState(true);
                    notifyCallback();
                    return;
                }
            }
            // From CONNECTING this gives IDLE and onStateChanged(false). The handle is then
            // closed, so a retry to the same address opens a fresh one.
            updateConnectionState(false);
            notifyCallback();
            // 发现服务失败或校验失败，直接断开当前链路并释放资源。
            closeGatt();
            LogWrapper.d("BleService onServicesDiscovered" + status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            LogWrapper.d("BleService onCharacteristicRead");

            // Failed reads are neither reported nor advance the read queue, but they end the wait.
            readInFlight = false;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onCharacteristicReceived(characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onCharacteristicReceived(characteristic);
        }

        // Status is not examined; each completion pops one queued characteristic, and a completion
        // with nothing queued is not passed on.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

            if (!pendingDescriptorWrites.empty()) {
                BluetoothGattCharacteristic characteristic = pendingDescriptorWrites.pop();
                onDescriptorWritten(descriptor, characteristic);
            }
        }
    };
}
