// Stand-in for the vendor receiver SDK enum CHC_DATA_FREQUENCY.
package com.velviro.gnss.sdk;

public enum CHC_DATA_FREQUENCY {
    CHC_DATA_FREQUENCY_X
}
