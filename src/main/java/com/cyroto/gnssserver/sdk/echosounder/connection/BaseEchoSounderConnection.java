package com.cyroto.gnssserver.sdk.echosounder.connection;

import com.cyroto.gnssserver.ble.ConnectionListener;
import com.cyroto.gnssserver.sdk.echosounder.EchoSounderBinder;
import com.cyroto.gnssserver.sdk.c.model.RawBytes;
import com.cyroto.gnssserver.sdk.c.model.ReadFlags;

/**
 * Common methods for derived connections, posting connection events to the echo sounder bus
 */
public abstract class BaseEchoSounderConnection implements ConnectionListener, EchoSounderConnection {

    /**
     * Each callback becomes a ReadFlags combination that EchoSounderController.updateStatus turns
     * into a connect status.
     */
    @Override
    public void onStateChanged(boolean success) {
        EchoSounderBinder.eventBus.post(new ReadFlags(success));
    }

    @Override
    public void onConnectionLost() {
        EchoSounderBinder.eventBus.post(new ReadFlags(false, true));
    }

    @Override
    public void onClosed() {
        // The disconnected flag is the one updateStatus maps to DISCONNECT.
        EchoSounderBinder.eventBus.post(new ReadFlags(false).setDisconnected(true));
    }

    /**
     * Raw bytes go onto the bus as RawBytes, not to the controller directly.
     */
    @Override
    public void onDataReceived(byte[] data) {
        EchoSounderBinder.eventBus.post(new RawBytes(data));
    }
}
