// Stand-in for the vendor receiver SDK enum CHC_RECEIVER_MODE.
package com.velviro.gnss.sdk;

public enum CHC_RECEIVER_MODE {
    CHC_RECEIVER_MODE_X
}
