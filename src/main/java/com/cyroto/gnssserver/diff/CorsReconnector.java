/*
 * Retries a differential-correction login on a timer. start checks that the current diff settings
 * and device connection allow a login. A daemon timer then asks for a connection every few seconds
 * by posting a DiffConnectEvent on the app bus. The timer thread only counts attempts; toasts and
 * bus posts go through a Handler created in start, so they run on the thread that called start.
 * Each start resets the count and cancels the previous timer, and a pause in DiffManager or five
 * used attempts ends the cycle.
 */
package com.cyroto.gnssserver.diff;

import android.os.Handler;
import android.text.TextUtils;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.data.DiffSettings;
import com.cyroto.gnssserver.data.GnssEnums.ConnectionWay;
import com.cyroto.gnssserver.data.GnssEnums.DiffSourceType;
import com.cyroto.gnssserver.event.DiffConnectEvent;
import com.cyroto.gnssserver.gnss.R;
import com.cyroto.gnssserver.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class CorsReconnector {
    private static CorsReconnector instance;
    /**
     * Attempt budget; the timer task treats any count above it as a finished cycle.
     */
    private final int maxRetries = 5;
    private Timer timer;
    /**
     * Shared by scheduleRetry, which zeroes it, and the timer thread, which raises it. Setting it
     * to twice maxRetries marks the cycle as over, so every later tick returns at once.
     */
    private int retryCount = 0;
    private Handler handler;

    private DiffSettings diffConfig;

    private CorsReconnector() {
    }

    /**
     * Creates the single instance lazily; the lock and the second null check keep two first
     * callers from each making one.
     */
    public static CorsReconnector getInstance() {
        if (instance == null) {
            synchronized (CorsReconnector.class) {
                if (instance == null) {
                    instance = new CorsReconnector();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false and schedules nothing when canConnect rejects the settings. The config read
     * here is the one every DiffConnectEvent of this cycle carries.
     */
    public boolean start() {
        diffConfig = DiffManager.getInstance().getConfig();
        if (!canConnect()) {
            return false;
        }

        // new Handler() binds to the calling thread's Looper, so start must be called on a thread
        // that has one, such as the main thread.
        handler = new Handler();
        scheduleRetry();
        return true;
    }

    private void scheduleRetry() {
        retryCount = 0;
        if (timer != null) {
            timer.cancel();
        }
        // Daemon timer, so it does not keep the process alive. The first tick comes after 3 s,
        // then one every 6 s with fixed delay.
        timer = new Timer("--The timing to login cors again！--", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // Trace: tick 1 sets the count to 1 and only posts the connect event. Ticks 2
                    // to 5 first toast the number of failed tries (1 to 4), then post again. Tick
                    // 6 reaches 6, toasts 5 and sets the count to 10, after which this check ends
                    // each tick.
                    if (retryCount > maxRetries) {
                        return;
                    }
                    retryCount++;

                    if (DiffManager.getInstance().getPaused()) {
                        retryCount = maxRetries * 2;
                        return;
                    }

                    if (retryCount > maxRetries) {
                        notifyRetryFailed(retryCount - 1);
                        retryCount = maxRetries * 2;
                        return;
                    }
                    // A tick with no device connection still uses up one attempt.
                    if (!ConnectSetting.isConnected()) {
                        return;
                    }

                    if (retryCount > 1) {
                        notifyRetryFailed(retryCount - 1);
                    }
                    postConnectEvent();
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            }
        }, 3 * 1000, 6 * 1000);
    }

    private void postConnectEvent() {
        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        GnssToolApp.BUS.post(new DiffConnectEvent(true, diffConfig));
                    }
                });
    }

    private void notifyRetryFailed(int count) {
        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        String mess = String.format(GnssToolApp.getInstance().getContext().getString(R.string.diff_re_connect_faile), count);
                        ToastUtil.show(GnssToolApp.getInstance().getContext(), mess);
                    }
                });
    }

    /**
     * Checks, in order: port support, a config, and the connection entry for every source other
     * than QX. Then come per-source fields: CORS needs a username, host and mount point, and QX
     * needs a device id and type.
     */
    private boolean canConnect() {
        if (!ConnectSetting.isPortSupported()) {
            return false;
        }
        if (diffConfig == null) {
            return false;
        }
        if (diffConfig.getSourceType() != DiffSourceType.DIFF_SOURCE_TYPE_QX) {
            if (!isSourceInfoValid(diffConfig)) {
                return false;
            }
        }

        switch (diffConfig.getSourceType()) {
            case DIFF_SOURCE_TYPE_CORS:
                if (TextUtils.isEmpty(diffConfig.getUsername())) {
                    return false;
                }
                if (!isCorsAccountValid(diffConfig)) {
                    return false;
                }
                break;
            case DIFF_SOURCE_TYPE_QX:
                if (TextUtils.isEmpty(diffConfig.getQxInfo().getDeviceId())
                        || TextUtils.isEmpty(diffConfig.getQxInfo().getDeviceType())) {
                    return false;
                }
                break;
        }

        // On an Android connection that does not use the port connection, the login is allowed
        // only if the device reports port support.
        if (ConnectSetting.getConnectionType() == ConnectionWay.CONNECTION_ANDROID
                && ConnectSetting.getDeviceInfo().getUsePortConnect() != 1) {
            return ConnectSetting.getDeviceInfo().getSupportPort() == 1;
        }
        return true;
    }

    private boolean isSourceInfoValid(DiffSettings setting) {

        if (setting.getConnection() == null) {
            return false;
        }
        if (TextUtils.isEmpty(setting.getConnection().getName())) {
            return false;
        }
        // Port code 0 is accepted; only negative codes fail.
        return setting.getConnection().getCode() >= 0;
    }

    private boolean isCorsAccountValid(DiffSettings setting) {
        if (TextUtils.isEmpty(setting.getHost())) {
            return false;
        }
        return !TextUtils.isEmpty(setting.getMountPoint());
    }
}
