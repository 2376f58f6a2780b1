package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Output rates. Clients see the supported rates in this declaration order.
 */
public enum EnumDataFrequency {
    DATA_FREQUENCY_OFF,
    DATA_FREQUENCY_1HZ,
    DATA_FREQUENCY_2HZ,
    DATA_FREQUENCY_5HZ,
    DATA_FREQUENCY_10HZ,
    DATA_FREQUENCY_20HZ,
    DATA_FREQUENCY_50HZ,
    DATA_FREQUENCY_2S,
    DATA_FREQUENCY_5S,
    DATA_FREQUENCY_10S,
    DATA_FREQUENCY_15S,
    DATA_FREQUENCY_30S,
    DATA_FREQUENCY_60S
}
