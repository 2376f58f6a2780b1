package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Interference check result of a radio channel.
 */
public enum EnumRadioChannelInspectStatus {
    CHC_RADIO_CHANNEL_LIST_INSPECT_ERROR_ERRORCHANNEL,
    CHC_RADIO_CHANNEL_LIST_INSPECT_CHECKING,
    CHC_RADIO_CHANNEL_LIST_INSPECT_GOOD,
    CHC_RADIO_CHANNEL_LIST_INSPECT_AVERAGE,
    CHC_RADIO_CHANNEL_LIST_INSPECT_POOR
}
