// Stand-in for the vendor receiver SDK enum CHC_NETWORK_STATUS.
package com.velviro.gnss.sdk;

public enum CHC_NETWORK_STATUS {
    CHC_NETWORK_STATUS_X
}
