package com.cyroto.gnssserver.listener;

import android.os.IBinder;
import android.os.RemoteCallbackList;

import com.cyroto.gnssserver.IGnssListener;

import java.util.concurrent.ConcurrentHashMap;

/**
 * GNSS 状态监听器的远程回调列表
 */
public class GnssListenerCallbackList extends RemoteCallbackList<IGnssListener> {
    /**
     * Keeps each listener's cookie so it can be deactivated when the listener is removed or its
     * process dies. Keyed by the listener's binder, as the base list is, since each incoming call
     * may carry a fresh proxy for the same listener; a death notice may come on another thread.
     */
    private ConcurrentHashMap<IBinder, ActivatableCallback> callbacks =
            new ConcurrentHashMap<IBinder, ActivatableCallback>();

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
        if (callback == null || !(cookie instanceof ActivatableCallback)) {
            return false;
        }
        ActivatableCallback openCallback = (ActivatableCallback) cookie;
        // The base register first unregisters the callback, which deactivates the cookie mapped
        // to it, so the new cookie is mapped and activated after that.
        boolean registered = super.register(callback, openCallback);
        openCallback.activate();
        callbacks.put(callback.asBinder(), openCallback);
        return registered;
    }

    public boolean removeListener(IGnssListener callback) {
        ActivatableCallback openCallback = callbacks.remove(callback.asBinder());
        if (openCallback != null) {
            openCallback.deactivate();
        }

        // Called even when no cookie was mapped, leaving the result to the base list.
        return super.unregister(callback);
    }

    public void handleListenerDied(IGnssListener listener) {
        ActivatableCallback openCallback = callbacks.remove(listener.asBinder());
        if (openCallback != null) {
            openCallback.deactivate();
        }

        super.onCallbackDied(listener);
    }
}
