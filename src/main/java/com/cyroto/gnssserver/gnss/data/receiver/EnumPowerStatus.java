package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Power state of a module.
 */
public enum EnumPowerStatus {
    POWER_STATUS_OFF,
    POWER_STATUS_ON
}
