/*
 * An event holding a provider name, an int status and an extras Bundle, all fixed at construction.
 * The Bundle reference is stored as given.
 */
package com.cyroto.gnssserver.event;

import android.os.Bundle;

/**
 * Provider status for IGnssListener.onStatusChanged.
 */
public class ServiceStatusEvent {
    private String provider;
    private int status;
    private Bundle extras;

    public ServiceStatusEvent(String provider, int status, Bundle extras) {
        this.provider = provider;
        this.status = status;
        this.extras = extras;
    }

    public String getProvider() {
        return provider;
    }

    public int getStatus() {
        return status;
    }

    public Bundle getExtras() {
        return extras;
    }
}
