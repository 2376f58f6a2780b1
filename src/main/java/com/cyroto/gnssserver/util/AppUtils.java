package com.cyroto.gnssserver.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version code, and the one saved when the data files were last copied.
 */
public class AppUtils {
    private static final String PREFS = "com.cyroto.gnssserver.util.AppUtils";
    private static final String KEY_VERSION_CODE = "versionCode";

    /**
     * The installed package's version code, or 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 0 until saveVersionCode has run.
     */
    public static int getSavedVersionCode(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_VERSION_CODE, 0);
    }

    public static void saveVersionCode(Context context, int versionCode) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_VERSION_CODE, versionCode).apply();
    }
}
