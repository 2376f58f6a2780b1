package com.cyroto.gnssserver.connection.link;

/**
 * Listener of the serial and UDP links (SerialPortManager, UdpManager); the sessions implement it.
 */
public interface ConnectionListener {
    void onDataReceived(byte[] data);

    void onConnectionLost(boolean isLostConnection);

    void onConnected();

    void onDisconnected();
}
