// Stand-in for the vendor receiver SDK enum CHC_POWER_STATUS (declared in the order of the project's EnumPowerStatus).
package com.velviro.gnss.sdk;

public enum CHC_POWER_STATUS {
    CHC_POWER_STATUS_OFF,
    CHC_POWER_STATUS_ON
}
