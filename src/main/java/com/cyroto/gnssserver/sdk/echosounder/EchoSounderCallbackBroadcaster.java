/*
 * Keeps the remote client listeners and relays bus events to them. A StatusHolder becomes a
 * statusChange call and a ResultHolder becomes a getDistance call. The constructor registers the
 * singleton on the echo sounder bus, so delivery starts only once getInstance has been called.
 * Both handlers run the same begin/iterate/finish broadcast pattern under a lock on the listener
 * list.
 */
package com.cyroto.gnssserver.sdk.echosounder;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.echosounder.IEchoSounderListener;
import com.cyroto.gnssserver.sdk.c.model.ResultHolder;
import com.cyroto.gnssserver.sdk.c.model.StatusHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Broadcast events for client callback
 */
public class EchoSounderCallbackBroadcaster {
    /**
     * RemoteCallbackList tracks callbacks by binder and drops a client's entry when its process
     * dies; null listeners are filtered out before they reach it.
     */
    private final RemoteCallbackList<IEchoSounderListener> listeners
            = new RemoteCallbackList<>();


    private static class CallbackHolder {
        private static EchoSounderCallbackBroadcaster instance = new EchoSounderCallbackBroadcaster();
    }

    private EchoSounderCallbackBroadcaster() {
        EchoSounderBinder.eventBus.register(this);
    }

    public static EchoSounderCallbackBroadcaster getInstance() {
        return CallbackHolder.instance;
    }


    public void addListener(IEchoSounderListener listener) {
        if (listener != null) {
            listeners.register(listener);
        }
    }

    public void removeListener(IEchoSounderListener listener) {
        if (listener != null) {
            listeners.unregister(listener);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(StatusHolder holder) {
        // BACKGROUND delivery runs on the posting thread when that thread is not the main thread,
        // so two events can arrive together. beginBroadcast fails while another broadcast is open,
        // hence the lock.
        synchronized (listeners) {
            try {
                int N = listeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        listeners.getBroadcastItem(i).statusChange(holder.getStatus());
                    } catch (RemoteException re) {
                        LogWrapper.printException(re);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                // Every beginBroadcast must be matched by finishBroadcast, or the next broadcast
                // on this list fails; finally makes sure of that.
                listeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ResultHolder holder) {
        synchronized (listeners) {
            try {
                int N = listeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        listeners.getBroadcastItem(i).getDistance(holder.getResult());
                    } catch (RemoteException re) {
                        LogWrapper.printException(re);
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
