package com.cyroto.gnssserver.util;

import java.util.Arrays;

/**
 * Byte array and hex text helpers.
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
}
