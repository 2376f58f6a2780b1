/*
 * Lets a strategy check a location provider and later release it.
 */
package com.cyroto.gnssserver.connection2;

import android.location.LocationManager;

public interface ProviderChecker {
    public boolean checkProvider(LocationManager manager);
    public void release(LocationManager manager);
}
