package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Progress of an adaptive work mode switch.
 */
public enum EnumSwitchOperatingModeStatus {
    SWITCH_OPERATING_MODE_STATUS_NONE,
    SWITCH_OPERATING_MODE_STATUS_SWITCHING,
    SWITCH_OPERATING_MODE_STATUS_SUCCESS,
    SWITCH_OPERATING_MODE_STATUS_FAILED
}
