package com.cyroto.gnssserver;

/**
 * Receiver commands. Holds whether GnssService takes the command broadcast locally, which the host
 * sets through GnssToolApp.setLocalBroadcast before the service starts.
 */
public class ReceiverCmdManager {
    private static ReceiverCmdManager sInstance;
    private boolean mLocalBroadcast = false;

    public static ReceiverCmdManager getInstance() {
        if (sInstance == null) {
            synchronized (ReceiverCmdManager.class) {
                if (sInstance == null) {
                    sInstance = new ReceiverCmdManager();
                }
            }
        }
        return sInstance;
    }

    private ReceiverCmdManager() {
    }

    public boolean isLocalBroadcast() {
        return mLocalBroadcast;
    }

    public void setLocalBroadcast(boolean local) {
        mLocalBroadcast = local;
    }
}
