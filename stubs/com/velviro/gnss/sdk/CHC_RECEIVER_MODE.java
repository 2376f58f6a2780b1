// Stand-in for the vendor receiver SDK enum CHC_RECEIVER_MODE.
package com.velviro.gnss.sdk;

public enum CHC_RECEIVER_MODE {
    CHC_RECEIVER_MODE_NORMAL,
    CHC_RECEIVER_MODE_ROVER,
    CHC_RECEIVER_MODE_BASE,
    CHC_RECEIVER_MODE_STATIC
}
