package com.cyroto.gnssserver.height.laser;

import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderResult;
import com.cyroto.gnssserver.sdk.rangefinder.RangeFinderService;
import com.cyroto.gnssserver.sdk.rangefinder.event.DistanceEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the laser height from the range finder's last measurement: the vertical part of the
 * distance, the inclination being the beam's tilt from plumb in degrees. 0 until the first shot after
 * getInstance has run once.
 */
public class LaserHeightManager {
    private volatile double height = 0;

    private static LaserHeightManager instance = null;

    public static LaserHeightManager getInstance() {
        if (instance == null) {
            synchronized (LaserHeightManager.class) {
                if (instance == null) {
                    instance = new LaserHeightManager();
                }
            }
        }
        return instance;
    }

    private LaserHeightManager() {
        RangeFinderService.bus.register(this);
    }

    public double getHeight() {
        return height;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DistanceEvent event) {
        RangeFinderResult result = event.getResult();
        height = result.getDistance() * Math.cos(Math.toRadians(result.getInclination()));
    }
}
