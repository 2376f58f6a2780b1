// Stand-in for the vendor receiver SDK enum CHC_RECEIVER_TYPE.
package com.velviro.gnss.sdk;

public enum CHC_RECEIVER_TYPE {
    CHC_RECEIVER_TYPE_X
}
