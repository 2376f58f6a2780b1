/*
 * Receives link events: state changes, incoming bytes, an unexpected loss and a deliberate close.
 */
package com.cyroto.gnssserver.ble;

public interface ConnectionListener {
    // 蓝牙连接状态变化时的回调接口
    void onStateChanged(boolean bConnect);

    void onDataReceived(byte[] data);

    void onConnectionLost();

    void onClosed();
}
