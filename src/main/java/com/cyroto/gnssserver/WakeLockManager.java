/*
 * A lazily created singleton that wraps one partial wake lock; acquire creates the lock on first
 * use and then takes it, and release drops it when it is held.
 */
package com.cyroto.gnssserver;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds a partial wake lock while GnssService lives, so the CPU keeps serving the receiver with the
 * screen off.
 */
public class WakeLockManager {
    private PowerManager.WakeLock wakeLock;

    private static WakeLockManager instance = null;

    public static WakeLockManager getInstance() {
        if (instance == null) {
            synchronized (WakeLockManager.class) {
                if (instance == null) {
                    instance = new WakeLockManager();
                }
            }
        }
        return instance;
    }

    private WakeLockManager() {
    }

    public synchronized void acquire(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "GnssServer:GnssService");
            // The lock is not reference counted, so any number of acquire calls is undone by a
            // single release.
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire();
    }

    public synchronized void release() {
        // Because of the isHeld check, a release before any acquire, or a second release in a row,
        // does nothing.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
