/*
 * Demo transport that drives the simulator singleton instead of hardware; writes are discarded and
 * always report true.
 */
package com.cyroto.gnssserver.sdk.echosounder.connection;

import android.content.Context;

import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderOption;

/**
 * Demo analog connection
 */
public class DemoEchoSounderConnection extends BaseEchoSounderConnection {

    @Override
    public boolean connect(Context context, EchoSounderOption option) {
        // The listener must be set before start, because start reports onStateChanged(true) to it
        // at once.
        DemoEchoSounderSimulator.getInstance().setListener(this);
        DemoEchoSounderSimulator.getInstance().start();
        return true;
    }

    @Override
    public void disconnect() {
        DemoEchoSounderSimulator.getInstance().stop();
    }

    @Override
    public boolean write(byte[] bytes) {
        return true;
    }
}
