/*
 * Opens the echo sounder link through the shared Bluetooth connection manager. This object becomes
 * the manager's callback, so the inherited listener methods turn link events into bus posts. A
 * non-empty address takes precedence over the name.
 */
package com.cyroto.gnssserver.sdk.echosounder.connection;

import android.content.Context;
import android.text.TextUtils;

import com.cyroto.gnssserver.bluetooth.BluetoothConnectionManager;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderOption;

/**
 * Data transfer over Bluetooth
 */
public class BluetoothEchoSounderConnection extends BaseEchoSounderConnection {

    @Override
    public boolean connect(Context context, EchoSounderOption option) {
        String name = option.getBluetoothName();
        String address = option.getBluetoothAddress();

        // With neither name nor address, failure is reported synchronously: ReadFlags(false)
        // reaches the bus before connect returns.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(address)) {
            onStateChanged(false);
            return false;
        }

        // The callback is set before connecting so that state events raised during the connect
        // attempt reach this object.
        BluetoothConnectionManager.getInstance().setCallback(this);

        if (!TextUtils.isEmpty(address)) {
            return BluetoothConnectionManager.getInstance().connectByAddress(address, true);
        }
        return BluetoothConnectionManager.getInstance().connectByName(name, true);
    }

    @Override
    public void disconnect() {
        BluetoothConnectionManager.getInstance().close();
    }

    @Override
    public boolean write(byte[] bytes) {
        return BluetoothConnectionManager.getInstance().send(new ByteBuffer(bytes));
    }
}
