// Stand-in for the vendor receiver SDK enum CHC_MODEM_BAND_MODE (declared in the order of the project's EnumModemBandMode).
package com.velviro.gnss.sdk;

public enum CHC_MODEM_BAND_MODE {
    CHC_MODEM_BAND_MODE_AUTO,
    CHC_MODEM_BAND_MODE_2G,
    CHC_MODEM_BAND_MODE_3G,
    CHC_MODEM_BAND_MODE_4G
}
