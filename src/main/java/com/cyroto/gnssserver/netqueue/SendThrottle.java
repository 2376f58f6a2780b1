/*
 * Decides whether the worker may queue another page, by queue length and by the estimated drain
 * time of bytes already queued.
 */
package com.cyroto.gnssserver.netqueue;

import com.cyroto.gnssserver.queue.ConnectManager;
import com.cyroto.gnssserver.config.ConnectSetting;

public class SendThrottle {

    // 决定是否可以发送下一包数据
    static boolean canSend() {
        int queueSize = ConnectManager.getInstance().getQueueSizeOrMinusOne();
        if (queueSize < 5) { return true; }

        // 估算已排队数据的发送耗时
        long sendMillis = ConnectManager.getInstance().getQueuedBytes() * 1000 / getBytesPerSecond() + queueSize * 50;
        return sendMillis < 500;
    }

    private static long getBytesPerSecond() {
        switch (ConnectSetting.getConnectionType()) {
            case CONNECTION_WIFI:
                return 200 * 1024;
            default:
                return 4096;
        }
    }

    public static long getWindowSize() {
        return getBytesPerSecond() / 1000 * 100;
    }
}
