/*
 * Passes start, stop and write straight to the WifiConnection singleton and returns its connect
 * and write results unchanged; the Context given to start is not used.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;

import com.cyroto.gnssserver.net.wifi.WifiConnection;
import com.cyroto.gnssserver.data.ByteBuffer;

public class ModuleSession implements ConnectionStrategy {
    @Override
    public boolean start(Context context) {
        return WifiConnection.getInstance().connect();
    }

    @Override
    public void stop() {
        WifiConnection.getInstance().disconnect();
    }

    @Override
    public boolean write(ByteBuffer buffer) {
        return WifiConnection.getInstance().write(buffer);
    }
}
