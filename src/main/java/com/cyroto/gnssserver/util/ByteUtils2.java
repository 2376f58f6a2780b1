package com.cyroto.gnssserver.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ByteUtils2 {

    /**
     * Radians to NMEA ddmm.mmmm (dddmm.mmmm for longitude), keeping the sign: 0.54105 rad
     * (31.0000 deg) gives 3100.0.
     */
    public static double toNmeaCoordinate(double radians) {
        double degrees = Math.toDegrees(radians);
        int whole = (int) degrees;
        return whole * 100 + (degrees - whole) * 60;
    }

    /**
     * Four bytes, big-endian.
     */
    public static byte[] toBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /**
     * num / den rounded half up to scale decimals. A den of 0 or below, or a negative scale,
     * throws IllegalArgumentException.
     */
    public static double ratio(int num, int den, int scale) {
        if (den <= 0 || scale < 0) {
            throw new IllegalArgumentException("bad ratio " + num + "/" + den + " scale " + scale);
        }
        return BigDecimal.valueOf(num).divide(BigDecimal.valueOf(den), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
