package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.data.DiffSettings;

/**
 * Asks DiffManager to log in to the given correction source.
 */
public class DiffConnectEvent {
    private boolean connect;
    private DiffSettings settings;

    public DiffConnectEvent(boolean connect, DiffSettings settings) {
        this.connect = connect;
        this.settings = settings;
    }

    public boolean isConnect() {
        return connect;
    }

    public DiffSettings getSettings() {
        return settings;
    }
}
