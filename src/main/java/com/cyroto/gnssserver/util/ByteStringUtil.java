package com.cyroto.gnssserver.util;

/**
 * Numbers and text from the fields of device messages.
 */
public class ByteStringUtil {

    public static String bytesToString(byte[] data) {
        return ByteUtils.bytesToString(data);
    }

    /**
     * Surrounding blanks and line ends are ignored; text that is no number gives 0.
     */
    public static double toDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Surrounding blanks and line ends are ignored; text that is no integer gives 0.
     */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
