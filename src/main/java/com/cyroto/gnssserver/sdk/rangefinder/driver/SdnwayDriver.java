/*
 * Drives a BLE rangefinder that replies on a notify characteristic and takes commands on a write
 * characteristic. verifyServices enables notifications on the notify characteristic and requests a
 * read of it. Once that descriptor write completes, onDescriptorWritten enables notifications on
 * the write characteristic too, so the two descriptor writes run one after the other. Commands
 * from the protocol class go out as bytes through the write characteristic.
 */
package com.cyroto.gnssserver.sdk.rangefinder.driver;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.sdk.rangefinder.protocol.SdnwayProtocol;

import java.util.List;
import java.util.UUID;

public class SdnwayDriver extends BluetoothRangeFinderDriver {

    @Override
    public boolean verifyServices(List<BluetoothGattService> services) {
        for (BluetoothGattService service : services) {
            if (service.getUuid().equals(SdnwayProtocol.SERVICE_UUID)) {
                // Only the first service with the matching UUID counts, and the result depends on
                // the notify setup, not on the read queued after it.
                BluetoothGattCharacteristic notify = service.getCharacteristic(SdnwayProtocol.NOTIFY_UUID);
                if (notify == null) {
                    return false;
                }
                if (!enableNotification(notify)) {
                    return false;
                }
                readCharacteristic(notify);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCharacteristicReceived(BluetoothGattCharacteristic characteristic) {
        SdnwayProtocol.getInstance().handleData(characteristic);
    }

    @Override
    public void onDescriptorWritten(BluetoothGattDescriptor descriptor,
                                    BluetoothGattCharacteristic characteristic) {
        // This keys on the descriptor's own characteristic. The notify descriptor triggers the
        // second setup; when the write characteristic's descriptor then completes, this check
        // fails, so the chain stops after two writes.
        if (descriptor.getCharacteristic().getUuid().equals(SdnwayProtocol.NOTIFY_UUID)) {
            BluetoothGattService service = getGatt().getService(SdnwayProtocol.SERVICE_UUID);
            if (service == null) {
                return;
            }
            enableNotification(service.getCharacteristic(SdnwayProtocol.WRITE_UUID));
        }
    }

    @Override
    public boolean writeData(byte[] data) {
        return writeCharacteristic(SdnwayProtocol.WRITE_UUID, data);
    }

    @Override
    public void prepare() {
        writeData(SdnwayProtocol.getInstance().getPrepareCommand().getBytes());
    }

    @Override
    public void startCollection() {
        // The measure command is sent twice with a 50 ms pause between and none after the last:
        // i=0 writes then sleeps, and i=1 only writes. The sleep blocks the calling thread, and if
        // the sleep is interrupted the exception is logged and the second write still goes out.
        for (int i = 0; i < 2; i++) {
            //发送命令后，延时50毫秒
            writeData(SdnwayProtocol.getInstance().getMeasureCommand().getBytes());
            if (i + 1 < 2) {
                try {
                    Thread.sleep(50);
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            }
        }
    }

    private boolean enableNotification(BluetoothGattCharacteristic characteristic) {
        if (!getGatt().setNotification(characteristic, true)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(SdnwayProtocol.DESCRIPTOR_UUID);
        if (descriptor == null) {
            return false;
        }
        // Writes ENABLE_NOTIFICATION_VALUE, not the indication value that the other BLE drivers
        // write.
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return getGatt().writeDescriptor(descriptor);
    }

    private void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        getGatt().requestRead(characteristic);
    }

    private boolean writeCharacteristic(UUID uuid, byte[] data) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(uuid);
        if (characteristic != null) {
            return getGatt().writeValue(characteristic, data);
        } else {
            return false;
        }
    }

    private BluetoothGattCharacteristic findCharacteristic(UUID uuid) {
        BluetoothGattService service = getGatt().getService(SdnwayProtocol.SERVICE_UUID);
        if (service == null) {
            return null;
        }
        return service.getCharacteristic(uuid);
    }

}
