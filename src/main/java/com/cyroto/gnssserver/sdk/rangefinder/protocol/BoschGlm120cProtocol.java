package com.cyroto.gnssserver.sdk.rangefinder.protocol;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/**
 * GLM 120C over BLE: one characteristic takes the commands and indicates the replies, as the frames
 * of {@link BoschFrameProtocol} (a frame longer than one indication goes on in the next). Service
 * 42470000-6b7a-4f3e-9c2d-5a1b0e8f7d60, characteristic 42470001-6b7a-4f3e-9c2d-5a1b0e8f7d60 (plain
 * values; the maker's are not in the tree).
 */
public class BoschGlm120cProtocol extends BoschFrameProtocol {
    public static final UUID SERVICE_UUID = UUID.fromString("42470000-6b7a-4f3e-9c2d-5a1b0e8f7d60");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("42470001-6b7a-4f3e-9c2d-5a1b0e8f7d60");
    /** Client Characteristic Configuration descriptor. */
    public static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static BoschGlm120cProtocol instance = null;

    public static BoschGlm120cProtocol getInstance() {
        if (instance == null) {
            synchronized (BoschGlm120cProtocol.class) {
                if (instance == null) {
                    instance = new BoschGlm120cProtocol();
                }
            }
        }
        return instance;
    }

    private BoschGlm120cProtocol() {
    }

    public void handleData(BluetoothGattCharacteristic characteristic) {
        // Reads and indications of other characteristics reach here too.
        if (CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            feed(characteristic.getValue());
        }
    }
}
