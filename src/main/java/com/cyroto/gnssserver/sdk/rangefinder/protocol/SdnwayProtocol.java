package com.cyroto.gnssserver.sdk.rangefinder.protocol;

import android.bluetooth.BluetoothGattCharacteristic;

import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderResult;
import com.cyroto.gnssserver.sdk.rangefinder.RangeFinderService;
import com.cyroto.gnssserver.sdk.rangefinder.event.DistanceEvent;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * SDNWAY over BLE (plain values; the maker's are not in the tree). Service 53440000-..., NOTIFY
 * ...0001, WRITE ...0002, with the tail -6b7a-4f3e-9c2d-5a1b0e8f7d60. ASCII lines both ways:
 * <pre>
 * host -> WRITE:    "ON\r\n" (prepare: laser on), "MEAS\r\n" (measure)
 * NOTIFY:           "D,&lt;distance m&gt;[,&lt;inclination from plumb, deg&gt;]\r\n"   e.g. "D,12.3456,-1.25\r\n"
 * </pre>
 * A line may be split across notifications (CR optional); lines of another form are ignored.
 */
public class SdnwayProtocol {
    public static final UUID SERVICE_UUID = UUID.fromString("53440000-6b7a-4f3e-9c2d-5a1b0e8f7d60");
    public static final UUID NOTIFY_UUID = UUID.fromString("53440001-6b7a-4f3e-9c2d-5a1b0e8f7d60");
    public static final UUID WRITE_UUID = UUID.fromString("53440002-6b7a-4f3e-9c2d-5a1b0e8f7d60");
    /** Client Characteristic Configuration descriptor. */
    public static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static SdnwayProtocol instance = null;

    private final StringBuilder line = new StringBuilder();

    public static SdnwayProtocol getInstance() {
        if (instance == null) {
            synchronized (SdnwayProtocol.class) {
                if (instance == null) {
                    instance = new SdnwayProtocol();
                }
            }
        }
        return instance;
    }

    private SdnwayProtocol() {
    }

    public String getPrepareCommand() {
        return "ON\r\n";
    }

    public String getMeasureCommand() {
        return "MEAS\r\n";
    }

    public synchronized void handleData(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        if (!NOTIFY_UUID.equals(characteristic.getUuid()) || value == null) {
            return;
        }
        line.append(new String(value, StandardCharsets.US_ASCII));
        int end;
        while ((end = line.indexOf("\n")) >= 0) {
            parse(line.substring(0, end).trim());
            line.delete(0, end + 1);
        }
    }

    private void parse(String text) {
        String[] fields = text.split(",");
        if (fields.length < 2 || !fields[0].equals("D")) {
            return;
        }
        try {
            RangeFinderResult result = new RangeFinderResult();
            result.setDistance(Double.parseDouble(fields[1]));
            if (fields.length > 2) {
                result.setInclination(Double.parseDouble(fields[2]));
            }
            RangeFinderService.bus.post(new DistanceEvent(result));
        } catch (NumberFormatException e) {
            // Not a measurement.
        }
    }
}
