/*
 * Talks to a Bluetooth Low Energy receiver through the shared BleConnector. start connects to the
 * saved device address and registers this object as both connection listener and GATT callback; as
 * listener, BaseStrategy turns state changes into ConnectionStateEvent posts. After service
 * discovery, verifyServices finds the data characteristic and turns on notifications for it.
 * Incoming values are posted as DataReceivedEvent, and write sends bytes to the same
 * characteristic.
 */
package com.cyroto.gnssserver.connection2;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.ble.gatt.BleConnector;
import com.cyroto.gnssserver.ble.gatt.BleGattClient;
import com.cyroto.gnssserver.ble.gatt.GattEventListener;
import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.event.ConnectionStateEvent;
import com.cyroto.gnssserver.event.DataReceivedEvent;

import java.util.List;
import java.util.UUID;

public class BleStrategy extends BaseStrategy implements GattEventListener {

    /**
     * Compared case-insensitively with each discovered characteristic's UUID string.
     */
    private String characteristicUuid = "0000fff6-0000-1000-8000-00805f9b34fb";
    private BluetoothGattCharacteristic characteristic;
    private BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * When notifications are toggled, only a characteristic with this UUID also gets its
     * configuration descriptor written.
     */
    public static final UUID notifyCharacteristicUuid = UUID.fromString("0000FFF4-0000-1000-8000-00805f9b34fb");
    public static final UUID cccdUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    @Override
    public boolean start(Context context) {
        String name = ConnectSetting.getBluetoothName();
        // Without a saved name nothing connects, a disconnected state is posted and false is
        // returned; otherwise the selected address and name are copied into their settings before
        // connecting.
        if (name != null && !name.isEmpty()) {
            ConnectSetting.emSelectedBluetoothMac.setValue(ConnectSetting.getBluetoothMac());
            ConnectSetting.emSelectedBluetoothName.setValue(ConnectSetting.getBluetoothName());
            String bleAddr = ConnectSetting.getBluetoothMac();
            BleConnector.getInstance().setListener(this);
            BleConnector.getInstance().setCallback(this);
            // Connects with the application context, not the context passed in.
            return BleConnector.getInstance().connect(GnssToolApp.getInstance().getContext(), bleAddr);
        }
        GnssToolApp.BUS.post(new ConnectionStateEvent(false));
        return false;
    }

    @Override
    public void stop() {
        BleConnector.getInstance().close();
    }

    @Override
    public boolean write(ByteBuffer data) {
        // Writes to the characteristic stored by verifyServices, so service discovery must have
        // completed first.
        return getBleClient().writeValue(characteristic, data.buffer);
    }

    private BleGattClient getBleClient() {
        return BleConnector.getInstance().getGattClient();
    }

    @Override
    public boolean verifyServices(List<BluetoothGattService> serviceList) {
        // 查找服务和特征码
        if (!findCharacteristic(serviceList)) {
            return false;
        }

        // 配置特征码
        if (!configure(characteristic)) {
            return false;
        }

        return true;
    }

    @Override
    public void onCharacteristicReceived(BluetoothGattCharacteristic characteristic) {
        GnssToolApp.BUS.post(new DataReceivedEvent(characteristic.getValue()));
    }

    /**
     * 查找特征码
     */
    private boolean findCharacteristic(List<BluetoothGattService> serviceList) {
        String uuid;

        for (BluetoothGattService service : serviceList) {
            for (BluetoothGattCharacteristic item : service.getCharacteristics()) {
                uuid = item.getUuid().toString();
                if (characteristicUuid.equalsIgnoreCase(uuid)) {
                    characteristic = item;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 配置特征码
     */
    private boolean configure(BluetoothGattCharacteristic characteristic) {
        // 开启数据接收
        int properties = characteristic.getProperties();

        if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
            if (notifyCharacteristic != null) {
                setNotify(notifyCharacteristic, false);
                notifyCharacteristic = null;
            }
        }

        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            notifyCharacteristic = characteristic;
            setNotify(characteristic, true);
        }
        return true;
    }

    /**
     * Notification is always toggled on the client, but the descriptor write with the enable or
     * disable value happens only when the UUID equals notifyCharacteristicUuid.
     */
    private void setNotify(BluetoothGattCharacteristic characteristic, boolean enable) {
        getBleClient().setNotification(characteristic, enable);
        if (notifyCharacteristicUuid.equals(characteristic.getUuid())) {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(cccdUuid);
            descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);

            getBleClient().writeDescriptor(descriptor);
        }
    }

    @Override
    public void onDescriptorWritten(BluetoothGattDescriptor descriptor, BluetoothGattCharacteristic characteristic) {
    }

}
