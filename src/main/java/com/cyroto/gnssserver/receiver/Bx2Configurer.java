/*
 * Stores the latest device info and, when its special mark is BX2, writes a fixed handshake string
 * to the receiver through ReceiverManager; other marks send nothing.
 */
package com.cyroto.gnssserver.receiver;

import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumSpecialMark;

public class Bx2Configurer {

    private static Bx2Configurer instance;

    public static Bx2Configurer getInstance() {
        if (instance == null) {
            synchronized (Bx2Configurer.class) {
                if (instance == null) {
                    instance = new Bx2Configurer();
                }
            }
        }
        return instance;
    }

    DeviceInfo deviceInfo;

    public void applyDeviceInfo(DeviceInfo info) {
        // A null info is ignored, and any earlier stored info stays in place.
        if (info == null) {
            return;
        }

        deviceInfo = info;

        applySpecialMark(deviceInfo.getSpecialMark());
    }

    private void applySpecialMark(EnumSpecialMark mark) {

        // Each call with a BX2 mark sends the handshake again.
        switch (mark) {

            case BX2:
                sendBx2Handshake();
                break;
            default:
                break;
        }
    }

    private void sendBx2Handshake() {
        // The literal goes out as is through sendCommand, with no line ending added.
        ReceiverManager.getInstance().sendCommand(new ByteBuffer("MTKSPPForMMI".getBytes()));
    }
}
