/*
 * Reports, through the context's ConnectivityManager, whether the currently active network is
 * connected.
 */
package com.cyroto.gnssserver.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    private final Context context;

    public NetworkUtil(Context context) {
        this.context = context;
    }

    /**
     * True while the active network is connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both give false instead of a
        // NullPointerException.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
