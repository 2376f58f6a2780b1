package com.cyroto.gnssserver.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

/**
 * Byte array, hex text and number helpers.
 */
public class ByteUtils {

    /**
     * Hex text without spaces, upper case: "b5 62 06" gives "B56206".
     */
    public static String normalizeHex(String hex) {
        return hex.replaceAll("\\s", "").toUpperCase();
    }

    /**
     * "B562" gives {0xB5, 0x62}. Odd length or a non-hex digit throws IllegalArgumentException.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length: " + hex);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            bytes[i] = (byte) ((hi << 4) | lo);
        }
        return bytes;
    }

    /**
     * count bytes of src from begin.
     */
    public static byte[] subBytes(byte[] src, int begin, int count) {
        return Arrays.copyOfRange(src, begin, begin + count);
    }

    /**
     * The bytes of src from begin to the end.
     */
    public static byte[] subBytes(byte[] src, int begin) {
        return subBytes(src, begin, src.length - begin);
    }

    /**
     * A copy of data from offset on.
     */
    public static byte[] toByteArray(byte[] data, int offset) {
        return subBytes(data, offset);
    }

    /**
     * The bytes as text in the platform charset; null gives "".
     */
    public static String bytesToString(byte[] data) {
        return data == null ? "" : new String(data);
    }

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
