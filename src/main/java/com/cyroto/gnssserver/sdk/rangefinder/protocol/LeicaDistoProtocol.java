package com.cyroto.gnssserver.sdk.rangefinder.protocol;

import android.bluetooth.BluetoothGattCharacteristic;

import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderResult;
import com.cyroto.gnssserver.sdk.rangefinder.RangeFinderService;
import com.cyroto.gnssserver.sdk.rangefinder.event.DistanceEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

/**
 * DISTO over BLE (plain values; the maker's are not in the tree). Service 4c440000-..., and
 * characteristics MEASUREMENT ...0001, CONFIG ...0002, EXTRA ...0003, EXTRA2 ...0004, STATUS ...0005,
 * COMMAND ...0006, all with the tail -6b7a-4f3e-9c2d-5a1b0e8f7d60.
 * <pre>
 * host -> COMMAND:     "ON" (prepare: laser on), "MEAS" (measure), ASCII
 * MEASUREMENT value:   &lt;distance, int32 LE, 0.1 mm&gt; [&lt;inclination from plumb, int16 LE, 0.01 deg&gt;]
 * </pre>
 * One indication holds one whole measurement; the values read from the other characteristics are
 * not measurements and are ignored.
 */
public class LeicaDistoProtocol {
    public static final UUID SERVICE_UUID = UUID.fromString("4c440000-6b7a-4f3e-9c2d-5a1b0e8f7d60");
    public static final UUID MEASUREMENT_UUID = UUID.fromString("4c440001-6b7a-4f3e-9c2d-5a1b0e8f7d60");
    public static final UUID CONFIG_UUID = UUID.fromString("4c440002-6b7a-4f3e-9c2d-5a1b0e8f7d60");
    public static final UUID EXTRA_UUID = UUID.fromString("4c440003-6b7a-4f3e-9c2d-5a1b0e8f7d60");
    public static final UUID EXTRA2_UUID = UUID.fromString("4c440004-6b7a-4f3e-9c2d-5a1b0e8f7d60");
    public static final UUID STATUS_UUID = UUID.fromString("4c440005-6b7a-4f3e-9c2d-5a1b0e8f7d60");
    public static final UUID COMMAND_UUID = UUID.fromString("4c440006-6b7a-4f3e-9c2d-5a1b0e8f7d60");
    /** Client Characteristic Configuration descriptor. */
    public static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static LeicaDistoProtocol instance = null;

    public static LeicaDistoProtocol getInstance() {
        if (instance == null) {
            synchronized (LeicaDistoProtocol.class) {
                if (instance == null) {
                    instance = new LeicaDistoProtocol();
                }
            }
        }
        return instance;
    }

    private LeicaDistoProtocol() {
    }

    public String getPrepareCommand() {
        return "ON";
    }

    public String getMeasureCommand() {
        return "MEAS";
    }

    public void handleData(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        if (!MEASUREMENT_UUID.equals(characteristic.getUuid()) || value == null || value.length < 4) {
            return;
        }
        ByteBuffer data = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN);
        RangeFinderResult result = new RangeFinderResult();
        result.setDistance(data.getInt() / 10000.0);
        if (value.length >= 6) {
            result.setInclination(data.getShort() / 100.0);
        }
        RangeFinderService.bus.post(new DistanceEvent(result));
    }
}
