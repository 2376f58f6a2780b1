/*
 * Maps a connection mode to a new transport instance. Any mode other than DEMO or BLUETOOTH,
 * including null, yields null, and the controller's connect then returns early.
 */
package com.cyroto.gnssserver.sdk.echosounder.connection;

import com.cyroto.gnssserver.gnss.data.ConnectionMode;

/**
 * Provide different implementations of data connections for the connection mode
 */
public class EchoSounderConnectionFactory {
    public static EchoSounderConnection create(ConnectionMode connectionMode) {
        if (connectionMode == ConnectionMode.DEMO) {
            return new DemoEchoSounderConnection();
        }
        if (connectionMode == ConnectionMode.BLUETOOTH) {
            return new BluetoothEchoSounderConnection();
        }
        return null;
    }

}
