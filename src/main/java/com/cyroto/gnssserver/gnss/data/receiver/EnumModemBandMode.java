package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Mobile network band of the receiver's modem.
 */
public enum EnumModemBandMode {
    MODEM_BAND_MODE_AUTO,
    MODEM_BAND_MODE_2G,
    MODEM_BAND_MODE_3G,
    MODEM_BAND_MODE_4G
}
