/*
 * Maps a connection mode to a new connection, simulated for DEMO and Bluetooth for BLUETOOTH. Any
 * other mode, including null, yields null, which makes PipelineManager.connect stop early.
 */
package com.cyroto.gnssserver.sdk.pipeline.connection;

import com.cyroto.gnssserver.gnss.data.ConnectionMode;

public class ConnectionFactory {
    public static PipelineConnection create(ConnectionMode mode) {
        if (mode == ConnectionMode.DEMO) {
            return new DemoConnection();
        } else if (mode == ConnectionMode.BLUETOOTH) {
            return new BluetoothConnection();
        } else {
            return null;
        }
    }
}
