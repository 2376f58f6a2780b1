// Stand-in for the vendor receiver SDK enum CHC_MODEM_BAND_MODE.
package com.velviro.gnss.sdk;

public enum CHC_MODEM_BAND_MODE {
    CHC_MODEM_BAND_MODE_X
}
