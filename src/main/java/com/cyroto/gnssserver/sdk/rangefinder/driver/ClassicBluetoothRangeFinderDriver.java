/*
 * Base for rangefinders on classic Bluetooth: the device must already be bonded, and the link is
 * opened and closed through the app-wide BluetoothConnectionManager.
 */
package com.cyroto.gnssserver.sdk.rangefinder.driver;

import android.content.Context;
import android.text.TextUtils;

import com.cyroto.gnssserver.bluetooth.BluetoothConnectionManager;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;

public abstract class ClassicBluetoothRangeFinderDriver extends AbstractRangeFinderDriver {

    @Override
    public boolean connect(Context context,RangerFinderOption option) {
        String name = option.getBluetoothName();
        // An empty or unbonded name reports a failed connect through onStateChanged(false) and
        // returns false.
        if (!TextUtils.isEmpty(name)) {
            if (BluetoothConnectionManager.getInstance().hasBondedName(name)) {
                // Set before connecting so that the link's state and data callbacks reach this
                // driver.
                BluetoothConnectionManager.getInstance().setCallback(this);

                // By address, since the name check above ignores case and connectByName does not.
                String address = BluetoothConnectionManager.getInstance().findAddressByName(name);
                return BluetoothConnectionManager.getInstance().connectByAddress(address, true);
            }
        }
        onStateChanged(false);
        return false;
    }

    @Override
    public void disconnect() {
        BluetoothConnectionManager.getInstance().close();
    }

    @Override
    public boolean writeData(byte[] data) {
        if (data == null) {
            return false;
        }
        // The bytes are wrapped in the app's ByteBuffer type, which is what the connection
        // manager's send takes.
        return BluetoothConnectionManager.getInstance().send(new ByteBuffer(data));
    }
}
