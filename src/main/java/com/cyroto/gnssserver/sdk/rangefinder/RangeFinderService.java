/*
 * Serves as the Binder entry point for the rangefinder AIDL interface, as a single instance. It
 * passes each remote call on: connection, writes and collection go to RangeFinderManager, listener
 * registration goes to RangeFinderBroadcaster, and the laser height comes from LaserHeightManager.
 * The static bus links these parts: drivers post connection events on it, the manager turns them
 * into status events, and the broadcaster relays those to remote listeners.
 */
package com.cyroto.gnssserver.sdk.rangefinder;

import android.os.IBinder;

import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderStatus;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;
import com.cyroto.gnssserver.height.laser.LaserHeightManager;
import com.cyroto.gnssserver.rangefinder.IRangeFinder;
import com.cyroto.gnssserver.rangefinder.IRangeFinderListener;

import org.greenrobot.eventbus.EventBus;

public class RangeFinderService extends IRangeFinder.Stub {
    private static RangeFinderService instance = null;

    /**
     * A separate EventBus instance rather than the default one, so only classes that register on
     * this field see rangefinder events.
     */
    public static final EventBus bus = new EventBus();

    public static RangeFinderService getInstance() {
        if (instance == null) {
            synchronized (RangeFinderService.class) {
                if (instance == null) {
                    instance = new RangeFinderService();
                }
            }
        }
        return instance;
    }

    private RangeFinderService() {
        // The laser height listens from here on, so no shot before the first getLaserHeight is lost.
        LaserHeightManager.getInstance();
    }

    @Override
    public IBinder asBinder() {
        // Returns the singleton rather than this, so callers always receive the one shared Binder.
        return getInstance();
    }

    @Override
    public void connect(RangerFinderOption option) {
        // The manager ignores a null option and leaves the current driver and status untouched.
        RangeFinderManager.getInstance().connect(option);
    }

    @Override
    public void disConnect() {
        RangeFinderManager.getInstance().disconnect();
    }

    @Override
    public void writeDataToDevice(byte[] data) {
        RangeFinderManager.getInstance().writeData(data);
    }

    @Override
    public void addListener(IRangeFinderListener listener) {
        RangeFinderBroadcaster.getInstance().addListener(listener);
    }

    @Override
    public void removeListener(IRangeFinderListener listener) {
        RangeFinderBroadcaster.getInstance().removeListener(listener);
    }

    @Override
    public RangeFinderStatus getStatus() {
        return RangeFinderManager.getInstance().getStatus();
    }

    @Override
    public RangerFinderOption getRangerFinderOption() {
        return RangeFinderManager.getInstance().getOption();
    }

    @Override
    public void readyCollection() {
        RangeFinderManager.getInstance().prepareCollection();
    }

    @Override
    public void collection() {
        RangeFinderManager.getInstance().startCollection();
    }

    @Override
    public double getLaserHeight() {
        return LaserHeightManager.getInstance().getHeight();
    }
}
