// Stand-in for the vendor receiver SDK enum CHC_RADIO_CHANNEL_INSPECT_STATUS.
package com.velviro.gnss.sdk;

public enum CHC_RADIO_CHANNEL_INSPECT_STATUS {
    CHC_RADIO_CHANNEL_INSPECT_STATUS_X
}
