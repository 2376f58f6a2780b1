package com.cyroto.gnssserver.util;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Context and resources for code with no context of its own (set by GnssToolApp.initContext), and
 * number formatting.
 */
public class FormatUtil {
    public static Context context;
    public static Resources resources;

    /**
     * Fixed decimals with a dot whatever the locale, e.g. (1.5, 2) gives "1.50".
     */
    public static String formatDecimal(double value, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    public static String format(double value, int decimals) {
        return formatDecimal(value, decimals);
    }
}
