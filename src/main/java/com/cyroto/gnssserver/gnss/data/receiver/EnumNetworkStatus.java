/*
 * Three states, ordered from disconnected through connecting to connected.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Network connection state.
 */
public enum EnumNetworkStatus {
    NETWORK_STATUS_DISCONNECTED,
    NETWORK_STATUS_CONNECTING,
    NETWORK_STATUS_CONNECTED
}
