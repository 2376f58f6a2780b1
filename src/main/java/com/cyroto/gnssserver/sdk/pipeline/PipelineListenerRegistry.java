/*
 * Forwards pipeline status and result events from PipelineService.eventBus to remote listeners
 * held in a RemoteCallbackList. The singleton registers itself on the bus in its constructor, so
 * events are forwarded only after getInstance has run at least once, for example through
 * addListener. Each handler runs on an EventBus background thread. It locks the list, calls every
 * registered listener, and ends the broadcast in a finally block.
 */
package com.cyroto.gnssserver.sdk.pipeline;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.pipeline.IPipelineDetectorListener;
import com.cyroto.gnssserver.sdk.pipeline.event.PipelineResultEvent;
import com.cyroto.gnssserver.sdk.pipeline.event.PipelineStatusEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PipelineListenerRegistry {

    private static PipelineListenerRegistry instance;

    public static PipelineListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (PipelineListenerRegistry.class) {
                if (instance == null) {
                    instance = new PipelineListenerRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Entries are keyed by each listener's binder, so registering the same listener twice keeps
     * one entry. Listeners whose process dies are dropped automatically.
     */
    private final RemoteCallbackList<IPipelineDetectorListener> listeners = new RemoteCallbackList<>();

    private PipelineListenerRegistry() {
        PipelineService.eventBus.register(this);
    }

    /**
     * A null listener is ignored, and so is a null passed to removeListener.
     */
    public void addListener(IPipelineDetectorListener l) {
        if (l != null) {
            listeners.register(l);
        }
    }

    public void removeListener(IPipelineDetectorListener l) {
        if (l != null) {
            listeners.unregister(l);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(PipelineStatusEvent event) {
        // beginBroadcast must not be called again before finishBroadcast. Locking the list keeps
        // the status handler and the result handler, which may run on different background
        // threads, from overlapping.
        synchronized (listeners) {
            try {
                int n = listeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        listeners.getBroadcastItem(i).statusChange(event.getStatus());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                // Running finishBroadcast in finally releases the broadcast even if a non-remote
                // exception escaped the loop. Without it, the next beginBroadcast would throw.
                listeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(PipelineResultEvent event) {
        // Same protocol as the status handler, but each listener receives the detector result.
        synchronized (listeners) {
            try {
                int n = listeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        listeners.getBroadcastItem(i).getPipelineDetectorResult(event.getResult());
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
