/*
 * Process-wide holder for the output register and logger, created lazily with double-checked
 * locking and filled in through its setters; both stay null until set.
 */
package com.cyroto.gnssserver.app;

public class GnssServerEnvironment {
    private static GnssServerEnvironment sInstance;
    private IOutRegister mOutRegister;
    private ILog mLog;

    public static GnssServerEnvironment getInstance() {
        if (sInstance == null) {
            synchronized (GnssServerEnvironment.class) {
                if (sInstance == null) {
                    sInstance = new GnssServerEnvironment();
                }
            }
        }
        return sInstance;
    }

    /**
     * The private constructor keeps getInstance the only way to obtain the instance.
     */
    private GnssServerEnvironment() {
    }

    public IOutRegister getOutRegister() {
        return mOutRegister;
    }

    public void setOutRegister(IOutRegister mOutRegister) {
        this.mOutRegister = mOutRegister;
    }

    public ILog getLog() {
        return mLog;
    }

    public void setLog(ILog mLog) {
        this.mLog = mLog;
    }
}
