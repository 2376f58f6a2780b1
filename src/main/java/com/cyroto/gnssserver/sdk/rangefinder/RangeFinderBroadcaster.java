/*
 * Relays rangefinder events to remote listeners registered over Binder. The single instance
 * subscribes to RangeFinderService.bus when it is first created, so it only receives events posted
 * after the first getInstance. It passes each StatusEvent or DistanceEvent, on a non-main thread,
 * to every listener in the RemoteCallbackList as a statusChange or getDistance call.
 */
package com.cyroto.gnssserver.sdk.rangefinder;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.rangefinder.IRangeFinderListener;
import com.cyroto.gnssserver.sdk.rangefinder.event.DistanceEvent;
import com.cyroto.gnssserver.sdk.rangefinder.event.StatusEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RangeFinderBroadcaster {
    /**
     * RemoteCallbackList tracks each listener's Binder and drops the listener once its process
     * dies, so dead clients need no explicit cleanup here.
     */
    private final RemoteCallbackList<IRangeFinderListener> listeners = new RemoteCallbackList<>();

    private static RangeFinderBroadcaster instance = null;

    public static RangeFinderBroadcaster getInstance() {
        if (instance == null) {
            synchronized (RangeFinderBroadcaster.class) {
                if (instance == null) {
                    instance = new RangeFinderBroadcaster();
                }
            }
        }
        return instance;
    }

    private RangeFinderBroadcaster() {
        RangeFinderService.bus.register(this);
    }

    public void addListener(IRangeFinderListener listener) {
        if (listener != null) {
            listeners.register(listener);
        }
    }

    public void removeListener(IRangeFinderListener listener) {
        if (listener != null) {
            listeners.unregister(listener);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(StatusEvent event) {
        // Both handlers lock the list because beginBroadcast may not be called again until
        // finishBroadcast has run, so a status broadcast and a distance broadcast must not
        // overlap.
        synchronized (listeners) {
            try {
                final int n = listeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    // A RemoteException from one listener is logged and the loop goes on, so one
                    // dead client does not stop delivery to the rest.
                    try {
                        listeners.getBroadcastItem(i).statusChange(event.getStatus());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }

            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                // Every beginBroadcast must be paired with finishBroadcast, or the next broadcast
                // would fail.
                listeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DistanceEvent event) {
        synchronized (listeners) {
            try {
                final int n = listeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        listeners.getBroadcastItem(i).getDistance(event.getResult());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }

            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                listeners.finishBroadcast();
            }
        }
    }

}
