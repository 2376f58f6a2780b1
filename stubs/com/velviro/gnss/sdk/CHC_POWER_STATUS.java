// Stand-in for the vendor receiver SDK enum CHC_POWER_STATUS.
package com.velviro.gnss.sdk;

public enum CHC_POWER_STATUS {
    CHC_POWER_STATUS_X
}
