package com.cyroto.gnssserver.util;

import android.os.Environment;

/**
 * Storage locations, each ending with a slash.
 */
public class PathUtils {

    /**
     * The external storage root. Needs no context, as AppPaths reads it while loading.
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/";
    }

    /**
     * The app's cache folder, for files kept only while they are worked on.
     */
    public static String getStoragePath() {
        return FormatUtil.context.getCacheDir().getPath() + "/";
    }
}
