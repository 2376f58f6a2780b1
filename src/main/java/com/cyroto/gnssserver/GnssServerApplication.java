package com.cyroto.gnssserver;

import android.app.Application;

/**
 * The program's start: gives GnssToolApp its context, then extracts the data under the default
 * path and loads the devices, so that GnssService finds them when Android creates it.
 */
public class GnssServerApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        GnssToolApp.getInstance().initContext(this);
        GnssToolApp.getInstance().init(null);
    }
}
