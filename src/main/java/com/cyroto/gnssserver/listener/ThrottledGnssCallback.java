package com.cyroto.gnssserver.listener;

import com.cyroto.gnssserver.IGnssListener;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.util.GeoDistance;

import lombok.SneakyThrows;

/**
 * 节流 GNSS 回调
 * 根据时间间隔和距离变化来控制信息推送频率
 */
public class ThrottledGnssCallback implements ActivatableCallback {
    private IGnssListener listener;
    private boolean active;      // 回调是否激活的标志
    private long minIntervalMs;  // 主动上报信息的间隔(毫秒)
    private String name;         // 回调的名称

    // 位置信息
    private double lastLongitude;   // 上一次经度
    private double lastLatitude;    // 上一次纬度
    private double lastAltitude;    // 上一次高程
    long lastSentTime = 0L;         // 上一次发送信息的时间
    private float minDistance;      // 主动上报信息的最小距离(米)
    private GnssInfo lastInfo;      // 上一次信息内容
    /**
     * Guards listener and the last-position fields. The active flag is also read outside this
     * lock.
     */
    private final Object lock = new Object();  // 互斥锁

    public ThrottledGnssCallback() {
        name = "";
        minIntervalMs = 1000;
        minDistance = 0;
        lastSentTime = 0;
    }

    public ThrottledGnssCallback(String name, long minIntervalMs, float minDistance, IGnssListener listener) {
        if (name == null) {
            this.name = "";
        } else {
            this.name = name;
        }

        // A non-positive interval or distance is stored as 0, which turns that check off.
        if (minIntervalMs <= 0) {
            this.minIntervalMs = 0;
        } else {
            this.minIntervalMs = minIntervalMs;
        }

        if (minDistance <= 0) {
            this.minDistance = 0;
        } else {
            this.minDistance = minDistance;
        }
        synchronized (lock) {
            this.listener = listener;
        }
        lastLongitude = 0;
        lastLatitude = 0;
        lastAltitude = 0;
        lastSentTime = 0;
    }

    @Override
    public void activate() {
        this.active = true;
    }

    @Override
    public void deactivate() {
        this.active = false;
        synchronized (lock) {
            listener = null;
        }
    }

    @SneakyThrows
    public void dispatchGnssInfo(GnssInfo gnssInfo) {
        // Fast exit without the lock. Both conditions are checked again inside, because deactivate
        // can clear listener in between.
        if (!active || gnssInfo == null) {
            return;
        }

        synchronized (lock) {
            if (listener == null || !active) {
                return;
            }

            // Distance is measured from the last pushed fix, which becomes the reference only when
            // pushed. The interval check runs last, so it stamps lastSentTime only for a push.
            lastInfo = gnssInfo;
            // 根据时间间隔和移动距离来控制推送频率
            if (isDistanceReached() && isIntervalElapsed()) {
                lastLatitude = lastInfo.latitude;
                lastLongitude = lastInfo.longitude;
                lastAltitude = lastInfo.altitude;
                listener.onGnssInfoChanged(lastInfo);
            }
        }
    }

    /**
     * 判断发送信息的时间间隔是否达到
     *
     * @return 如果时间间隔达到返回 true，否则返回 false
     */
    private boolean isIntervalElapsed() {
        // 最小时间间隔及以下就进行推送
        if (minIntervalMs <= 0) {
            lastSentTime = System.currentTimeMillis();
            return true;
        }
        // 判断时间间隔是否达到发送条件
        long now = System.currentTimeMillis();

        if (now - lastSentTime >= minIntervalMs) {
            lastSentTime = now;
            return true;
        }
        return false;
    }

    /**
     * 判断移动距离是否达到发送条件
     *
     * @return 如果移动距离达到条件返回 true，否则返回 false
     */
    private boolean isDistanceReached() {
        // 最小移动距离为0，直接推送
        if (minDistance <= 0) {
            return true;
        }
        // Never null when called from dispatchGnssInfo, which sets lastInfo first.
        if (lastInfo == null) {
            return false;
        }
        // 如果位置点不存在，就进行推送
        if (lastLatitude == 0 && lastLongitude == 0 && lastAltitude == 0) {
            // A zero reference means no fix was pushed yet, so the first one always passes.
            return true;
        }
        // 求解移动距离是否大于最小移动距离
        double curDistance = GeoDistance.calculateDistance(lastLongitude, lastLatitude, lastInfo.longitude, lastInfo.latitude);
        if (curDistance >= minDistance) {
            return true;
        }
        return false;
    }

}
