package com.cyroto.gnssserver.listener;

import android.os.RemoteCallbackList;

import com.cyroto.gnssserver.IGnssListener;

import java.util.HashMap;

/**
 * GNSS 状态监听器的远程回调列表
 */
public class GnssListenerCallbackList extends RemoteCallbackList<IGnssListener> {
    /**
     * Keeps each listener's cookie so it can be deactivated when the listener is removed or its
     * process dies.
     */
    private HashMap<IGnssListener, ActivatableCallback> callbacks =
            new HashMap<IGnssListener, ActivatableCallback>();

    @Override
    public void onCallbackDied(IGnssListener callback) {
        // Binder death is routed through handleListenerDied so the cookie is deactivated as well.
        handleListenerDied(callback);
    }

    @Override
    public boolean register(IGnssListener callback, Object cookie) {
        return addListener(callback, cookie);
    }

    @Override
    public boolean unregister(IGnssListener callback) {
        return removeListener(callback);
    }

    public boolean addListener(IGnssListener callback, Object cookie) {
        // The cookie must be an ActivatableCallback; anything else is rejected without
        // registering.
        if (callback == null || cookie == null || !(cookie instanceof ActivatableCallback)) {
            return false;
        }
        ActivatableCallback openCallback = (ActivatableCallback) cookie;
        // The base register first calls unregister, which deactivates the mapped cookie, so this
        // cookie is mapped and activated only after it.
        boolean registered = super.register(callback, openCallback);
        openCallback.activate();
        callbacks.put(callback, openCallback);
        return registered;
    }

    public boolean removeListener(IGnssListener callback) {
        ActivatableCallback openCallback = callbacks.remove(callback);
        if (openCallback != null) {
            openCallback.deactivate();
        }

        // Called even when no cookie was mapped, leaving the result to the base list.
        return super.unregister(callback);
    }

    public void handleListenerDied(IGnssListener listener) {
        ActivatableCallback openCallback = callbacks.remove(listener);
        if (openCallback != null) {
            openCallback.deactivate();
        }

        super.onCallbackDied(listener);
    }
}
