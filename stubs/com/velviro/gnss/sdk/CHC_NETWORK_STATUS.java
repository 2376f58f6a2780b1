// Stand-in for the vendor receiver SDK enum CHC_NETWORK_STATUS (declared in the order of the project's EnumNetworkStatus).
package com.velviro.gnss.sdk;

public enum CHC_NETWORK_STATUS {
    CHC_NETWORK_STATUS_DISCONNECTED,
    CHC_NETWORK_STATUS_CONNECTING,
    CHC_NETWORK_STATUS_CONNECTED
}
