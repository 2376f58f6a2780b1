// Stand-in for the vendor receiver SDK enum of a work-mode switch (SWIG style, value = index).
package com.velviro.gnss.sdk;

public enum CHC_SWITCH_OPERATING_MODE_STATUS {
    CHC_SWITCH_OPERATING_MODE_STATUS_NONE,
    CHC_SWITCH_OPERATING_MODE_STATUS_SWITCHING,
    CHC_SWITCH_OPERATING_MODE_STATUS_SUCCESS;

    public final int swigValue() {
        return ordinal();
    }

    public static CHC_SWITCH_OPERATING_MODE_STATUS swigToEnum(int swigValue) {
        return values()[swigValue];
    }
}
