// Stand-in for the vendor receiver SDK enum CHC_BASE_POWER (declared in the order of the project's EnumBasePower).
package com.velviro.gnss.sdk;

public enum CHC_BASE_POWER {
    CHC_BASE_POWER_NONE_EXTERNAL_POWER,
    CHC_BASE_POWER_EXTERNAL_POWER,
    CHC_BASE_POWER_EXTERNAL_POWER_ONLY,
    CHC_BASE_POWER_JUDGEMENT,
    CHC_BASE_POWER_NONE_SUPPORT
}
