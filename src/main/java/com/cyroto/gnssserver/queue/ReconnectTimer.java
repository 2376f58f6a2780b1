/*
 * Retries the receiver connection on a fixed schedule. A daemon timer ticks every 7 s, the first
 * tick after 7 s, and while ConnectManager reports connected it arms retrying and resets the
 * count. While disconnected and armed, each tick counts up and posts RetryConnectEvent while the
 * count stays under 20. That gives at most 19 retries, about 133 s, before it disarms itself.
 */
package com.cyroto.gnssserver.queue;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.event.RetryConnectEvent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 类说明：定时重连接收机
 */
public class ReconnectTimer {

    private Timer timer; //计时器

    private volatile boolean reconnecting = false; // 是否进行重连

    private int retryCount = 0; //重连次数

    private final int maxRetries = 20; //允许重连的最大次数

    private final int retryIntervalMillis = 7000; //重连的间隔 7s一次

    //单例模式
    private static ReconnectTimer instance;

    public static ReconnectTimer getInstance() {
        if (instance == null) {
            synchronized (ReconnectTimer.class) {
                if (instance == null) {
                    instance = new ReconnectTimer();
                }
            }
        }
        return instance;
    }

    private ReconnectTimer() {
        scheduleRetry();
    }

    /**
     * Any earlier timer is cancelled first, so only one schedule runs; only the constructor calls
     * this.
     */
    private void scheduleRetry() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer("--The timing to connnect again！--", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // reconnecting is volatile because enableReconnect and disableReconnect run on
                    // other threads while this task reads it.
                    if (!ConnectManager.getInstance().isConnected()) {
                        if (reconnecting) {
                            retryCount += 1;
                            if (retryCount < maxRetries) {
                                GnssToolApp.BUS.post(new RetryConnectEvent());
                            } else {
                                reconnecting = false;
                                retryCount = 0;
                            }
                        }
                    } else {
                        reconnecting = true;
                        retryCount = 0;
                    }
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            }
        }, retryIntervalMillis, retryIntervalMillis);
    }

    public void enableReconnect() {
        reconnecting = true;
    }

    public void disableReconnect() {
        reconnecting = false;
    }

}
