/*
 * Produces fake readings for demo mode. start reports a successful connection to the listener,
 * then runs a daemon timer that posts a random ResultHolder to the bus. stop cancels the timer and
 * then reports onClosed. The listener and timer belong to the singleton, so the most recent
 * setListener receives the events.
 */
package com.cyroto.gnssserver.sdk.echosounder.connection;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.ble.ConnectionListener;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;
import com.cyroto.gnssserver.sdk.echosounder.EchoSounderBinder;
import com.cyroto.gnssserver.sdk.c.model.ResultHolder;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Simulated echo sounder data
 */
public class DemoEchoSounderSimulator {

    /**
     * Milliseconds between samples once the first one has been posted.
     */
    private final long interval = 500L;
    private Random random = new Random();

    private ConnectionListener listener;
    private Timer timer = null;

    private static class SimulatorHolder {
        private static DemoEchoSounderSimulator instance = new DemoEchoSounderSimulator();
    }

    private DemoEchoSounderSimulator() {

    }

    public static DemoEchoSounderSimulator getInstance() {
        return SimulatorHolder.instance;
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public boolean start() {
        if (listener != null) {
            listener.onStateChanged(true);
        }
        startTimer();

        return true;
    }

    /**
     * The timer is cancelled before onClosed fires, so no samples follow the disconnect
     * event.
     */
    public void stop() {
        stopTimer();
        if (listener != null) {
            listener.onClosed();
        }
    }

    /**
     * Samples go straight to the bus as ResultHolder, bypassing listener.onDataReceived.
     */
    private void publishSample() {
        EchoSounderBinder.eventBus.post(new ResultHolder(generateSample()));
    }

    private EchoSounderResult generateSample() {
        EchoSounderResult result = new EchoSounderResult();

        // One random double in [0, 1) feeds depth, battery and lowDepth, so they move together.
        // For example, 0.3 gives depth 20.3, battery 10.3 and lowDepth 21.3, keeping lowDepth 1.0
        // above depth. qa ranges from 50 to 59.
        double randomValue = random.nextDouble();
        int intRandomValue = random.nextInt(10);

        result.setDepth(20.0 + randomValue);
        result.setBattery(10.0 + randomValue);
        result.setQa(50 + intRandomValue);
        result.setLowDepth(21.0 + randomValue);
        return result;
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startTimer() {
        // Cancels any earlier timer, so calling start twice still leaves one sample feed.
        stopTimer();

        // A daemon timer thread does not keep the JVM alive.
        timer = new Timer(true);
        // The first sample comes after 1000 ms, then samples follow at fixed-delay spacing of
        // interval.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // An exception escaping a TimerTask would end the Timer thread and stop all later
                // samples, so it is logged here instead.
                try {
                    publishSample();
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            }
        }, 1000, interval);

    }

}
