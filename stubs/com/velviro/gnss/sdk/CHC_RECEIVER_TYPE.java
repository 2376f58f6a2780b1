// Stand-in for the vendor receiver SDK enum CHC_RECEIVER_TYPE (DIRECT_PDA: the data comes straight from the device; the others first open a connection).
package com.velviro.gnss.sdk;

public enum CHC_RECEIVER_TYPE {
    CHC_RECEIVER_TYPE_DIRECT_PDA,
    CHC_RECEIVER_TYPE_CHC,
    CHC_RECEIVER_TYPE_SMART_GNSS
}
