/*
 * Drives a BLE rangefinder whose measurements arrive as indications and whose commands go to a
 * separate command characteristic. verifyServices enables indications on the measurement
 * characteristic and queues reads of the config characteristic and of the optional extra and
 * status characteristics. prepare and startCollection write text commands from the protocol class
 * as bytes. Incoming values are handed to the protocol class for parsing.
 */
package com.cyroto.gnssserver.sdk.rangefinder.driver;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.cyroto.gnssserver.sdk.rangefinder.protocol.LeicaDistoProtocol;

import java.util.List;
import java.util.UUID;

public class LeicaDistoDriver extends BluetoothRangeFinderDriver {

    @Override
    public boolean writeData(byte[] data) {
        // The command characteristic is looked up on every write, so this returns false when the
        // GATT client has no matching service or characteristic.
        return writeCharacteristic(LeicaDistoProtocol.COMMAND_UUID, data);
    }

    /**
     * Both this and prepare turn the protocol's command string into bytes with String.getBytes(),
     * which uses the platform default charset, and both ignore whether the write succeeded.
     */
    @Override
    public void startCollection() {
        //发送触发测量命令即可
        writeData(LeicaDistoProtocol.getInstance().getMeasureCommand().getBytes());
    }

    @Override
    public void prepare() {
        //发送准备测量命令
        writeData(LeicaDistoProtocol.getInstance().getPrepareCommand().getBytes());
    }

    @Override
    public boolean verifyServices(List<BluetoothGattService> services) {
        for (BluetoothGattService service : services) {
            // Only the first service with the matching UUID is examined. A missing measurement
            // characteristic or a failed indication setup makes the check fail, while the reads
            // queued afterwards do not affect the result.
            if (service.getUuid().equals(LeicaDistoProtocol.SERVICE_UUID)) {
                BluetoothGattCharacteristic measurement = service.getCharacteristic(LeicaDistoProtocol.MEASUREMENT_UUID);
                if (measurement == null) {
                    return false;
                }
                if (!enableIndication(measurement)) {
                    return false;
                }
                readCharacteristic(service.getCharacteristic(LeicaDistoProtocol.CONFIG_UUID));
                // EXTRA2 is read only when EXTRA is present.
                if (service.getCharacteristic(LeicaDistoProtocol.EXTRA_UUID) != null) {
                    readCharacteristic(service.getCharacteristic(LeicaDistoProtocol.EXTRA_UUID));
                    readCharacteristic(service.getCharacteristic(LeicaDistoProtocol.EXTRA2_UUID));
                }
                if (service.getCharacteristic(LeicaDistoProtocol.STATUS_UUID) != null) {
                    readCharacteristic(service.getCharacteristic(LeicaDistoProtocol.STATUS_UUID));
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCharacteristicReceived(BluetoothGattCharacteristic characteristic) {
        LeicaDistoProtocol.getInstance().handleData(characteristic);
    }

    @Override
    public void onDescriptorWritten(BluetoothGattDescriptor descriptor,
                                    BluetoothGattCharacteristic characteristic) {
        // Re-enables indication on whichever characteristic the written descriptor belongs to,
        // which writes that descriptor again.
        enableIndication(characteristic);
    }

    /**
     * The characteristic must be non-null; verifyServices checks this before calling.
     */
    private boolean enableIndication(BluetoothGattCharacteristic characteristic) {
        if (!getGatt().setNotification(characteristic, true)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(LeicaDistoProtocol.DESCRIPTOR_UUID);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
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
        BluetoothGattService service = getGatt().getService(LeicaDistoProtocol.SERVICE_UUID);
        if (service == null) {
            return null;
        }
        return service.getCharacteristic(uuid);
    }
}
