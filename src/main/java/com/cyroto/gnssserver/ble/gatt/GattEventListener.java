/*
 * Hooks that BleGattClient calls. verifyServices decides whether a new link becomes ready, and the
 * other two receive descriptor-write completions and characteristic values.
 */
package com.cyroto.gnssserver.ble.gatt;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.List;

public interface GattEventListener {

    boolean verifyServices(List<BluetoothGattService> services);

    // 描述符写完成的回调接口
    void onDescriptorWritten(BluetoothGattDescriptor descriptor, BluetoothGattCharacteristic characteristic);

    // 接收到数据回调
    void onCharacteristicReceived(BluetoothGattCharacteristic characteristic);
}
