package com.cyroto.gnssserver.gnss.data;

/**
 * How a peripheral is reached. Options carry it across the binder by ordinal.
 */
public enum ConnectionMode {
    DEMO,
    BLUETOOTH,
    WIFI
}
