/*
 * Generates random pipeline detector readings from a singleton. start reports connected to the
 * current listener and schedules a daemon timer that posts a PipelineResultEvent after 1 s and
 * then every 10 s. stop cancels the timer and reports closed. Results go straight to
 * PipelineService.eventBus, not through the listener.
 */
package com.cyroto.gnssserver.sdk.pipeline.connection;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.ble.ConnectionListener;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorResult;
import com.cyroto.gnssserver.sdk.pipeline.PipelineService;
import com.cyroto.gnssserver.sdk.pipeline.event.PipelineResultEvent;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 模拟管网设备
 */
public class SimulatedDataSource {

    private static SimulatedDataSource instance;

    public static SimulatedDataSource getInstance() {
        if (instance == null) {
            synchronized (SimulatedDataSource.class) {
                if (instance == null) {
                    instance = new SimulatedDataSource();
                }
            }
        }
        return instance;
    }

    private SimulatedDataSource() { }

    /**
     * The last listener set wins. It stays set after stop, so a later start reports to it again.
     */
    private ConnectionListener listener;

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    // 模拟数据
    private Random random = new Random();
    private Timer timer = null;

    // 发送频率 10s
    private final long period = 10 * 1000;

    // 启动
    public boolean start() {
        if (listener != null) {
            // This call is synchronous, so PipelineFlags(true) is posted before start returns.
            listener.onStateChanged(true);
        }
        scheduleTimer();
        return true;
    }

    // 停止
    public void stop() {
        cancelTimer();
        if (listener != null) {
            listener.onClosed();
        }
    }

    private void postResult() {
        PipelineService.eventBus.post(new PipelineResultEvent(createResult()));
    }

    /**
     * r1 lies in [0, 1) and r2 in 0..9. For example, r1 = 0.25 and r2 = 4 give depth 1.25,
     * frequency 86, locate current 1004 and locator gain 141.25.
     */
    private PipelineDetectorResult createResult() {
        PipelineDetectorResult result = new PipelineDetectorResult();

        double r1 = random.nextDouble();
        int r2 = random.nextInt(10);

        result.setDepth(1+ r1);
        result.setFrequency(82 + r2);
        result.setLocateCurrent(1000 + r2);
        result.setLocatorGain(141 + r1);

        result.setMode(3);

        return result;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void scheduleTimer() {
        // Any earlier timer is cancelled first, so calling start twice never leaves two timers
        // posting.
        cancelTimer();

        // A daemon timer thread does not keep the JVM alive on its own.
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // An exception escaping a TimerTask would kill the Timer's thread and stop all
                // later posts, so each failure is logged instead.
                try {
                    postResult();
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            }
        }, 1000, period);
    }

}
