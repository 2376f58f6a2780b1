package com.cyroto.gnssserver.sdk.pipeline.connection;

import android.content.Context;
import android.text.TextUtils;

import com.cyroto.gnssserver.bluetooth.BluetoothConnectionManager;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorOption;

public class BluetoothConnection extends BaseConnection {

    @Override
    public boolean connect(Context context, PipelineDetectorOption option) {
        String name = option.getBluetoothName();
        // An empty name, or a device the manager does not know, fails at once. A failure flag is
        // posted before returning false.
        if (TextUtils.isEmpty(name) || !BluetoothConnectionManager.getInstance().hasBondedName(name)) {
            onStateChanged(false);
            return false;
        }

        // The listener is set before connecting so that callbacks from this attempt reach this
        // connection.
        BluetoothConnectionManager.getInstance().setCallback(this);

        // Whether the link comes up is reported later through the listener callbacks.
        // By address, since the name check above ignores case and connectByName does not.
        String address = BluetoothConnectionManager.getInstance().findAddressByName(name);
        return BluetoothConnectionManager.getInstance().connectByAddress(address, true);
    }

    @Override
    public void disconnect() {
        BluetoothConnectionManager.getInstance().close();
    }

    @Override
    public boolean write(byte[] data) {
        // The bytes are wrapped in the project's ByteBuffer type, not java.nio's.
        return BluetoothConnectionManager.getInstance().send(new ByteBuffer(data));
    }
}
