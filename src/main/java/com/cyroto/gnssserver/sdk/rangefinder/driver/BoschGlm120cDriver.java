/*
 * Drives a BLE rangefinder that takes commands on the same characteristic it sends indications
 * from. verifyServices finds that characteristic and turns on indications, and only then stores
 * it. Every write goes to it, including the init command sent 500 ms after a successful connect
 * and the measure command. Incoming values are handed to the protocol class for parsing.
 */
package com.cyroto.gnssserver.sdk.rangefinder.driver;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.sdk.rangefinder.protocol.BoschGlm120cProtocol;

import java.util.List;

public class BoschGlm120cDriver extends BluetoothRangeFinderDriver {
    /**
     * Null until verifyServices enables indications on it, and while it is null every writeData
     * returns false. The factory makes a new driver for each connect, so this starts null each
     * time.
     */
    private BluetoothGattCharacteristic indicationCharacteristic;

    @Override
    public void onStateChanged(boolean isSuccess) {
        super.onStateChanged(isSuccess);
        // Runs only on success. The base class has already posted the ConnectionEvent, and the
        // delayed init write runs later through the app handler.
        if (isSuccess) {
            //延时0.5秒后再发送初始化数据
            GnssToolApp.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    writeData(BoschGlm120cProtocol.getInstance().getInitCommand());
                }
            }, 500);
        }
    }

    @Override
    public boolean verifyServices(List<BluetoothGattService> services) {
        for (BluetoothGattService service : services) {
            // Null entries and services with other UUIDs are skipped. The first matching
            // characteristic decides the result, and false is returned when none is found.
            if (service == null || !service.getUuid().equals(BoschGlm120cProtocol.SERVICE_UUID)) {
                continue;
            }
            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().equals(BoschGlm120cProtocol.CHARACTERISTIC_UUID)) {
                    boolean ret = enableIndication(characteristic);
                    if (ret) {
                        indicationCharacteristic = characteristic;
                    }
                    return ret;
                }
            }
        }
        return false;
    }

    @Override
    public void onCharacteristicReceived(BluetoothGattCharacteristic characteristic) {
        BoschGlm120cProtocol.getInstance().handleData(characteristic);
    }

    @Override
    public boolean writeData(byte[] data) {
        return sendIndicationData(data);
    }

    @Override
    public void prepare() {

    }

    @Override
    public void startCollection() {
        writeData(BoschGlm120cProtocol.getInstance().getMeasureCommand());
    }

    @Override
    public void onDescriptorWritten(BluetoothGattDescriptor descriptor,
                                    BluetoothGattCharacteristic characteristic) {

    }

    /**
     * Indication takes two steps: setNotification locally, then ENABLE_INDICATION_VALUE written to
     * the descriptor. The result is false if either step fails or the descriptor is missing.
     */
    private boolean enableIndication(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            return false;
        }
        if (!getGatt().setNotification(characteristic, true)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BoschGlm120cProtocol.DESCRIPTOR_UUID);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        return getGatt().writeDescriptor(descriptor);
    }

    private boolean sendIndicationData(byte[] data) {
        if (data == null) {
            return false;
        }
        if (indicationCharacteristic != null) {
            return getGatt().writeValue(indicationCharacteristic, data);
        } else {
            return false;
        }
    }
}
