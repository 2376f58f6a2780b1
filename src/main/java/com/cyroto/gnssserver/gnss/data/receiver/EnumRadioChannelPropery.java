package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Whether a radio channel can be chosen.
 */
public enum EnumRadioChannelPropery {
    RADIO_CHANNEL_PROPERTY_DISABLE,
    RADIO_CHANNEL_PROPERTY_ENABLE
}
