/*
 * Singleton entry point for connection requests: post hands each ConnectionStatusEvent straight to
 * ConnectManager's onConnectionRequest, with no checks or queuing of its own.
 */
package com.cyroto.gnssserver.connection;

import com.cyroto.gnssserver.queue.ConnectManager;
import com.cyroto.gnssserver.event.ConnectionStatusEvent;

// 连接请求入口类，负责开启连接。
public class ReceiverHub {
    private static ReceiverHub instance;

    /**
     * The second null check inside the lock stops two racing first callers from each building an
     * instance.
     */
    public static ReceiverHub getInstance() {
        if (instance == null) {
            synchronized (ReceiverHub.class) {
                if (instance == null) {
                    instance = new ReceiverHub();
                }
            }
        }
        return instance;
    }

    public void post(ConnectionStatusEvent event) {
        ConnectManager.getInstance().onConnectionRequest(event);
    }

}
