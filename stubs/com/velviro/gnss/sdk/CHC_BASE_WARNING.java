// Stand-in for the vendor receiver SDK enum CHC_BASE_WARNING (declared in the order of the project's EnumBaseWarning).
package com.velviro.gnss.sdk;

public enum CHC_BASE_WARNING {
    CHC_BASE_WARNING_NONE,
    CHC_BASE_WARNING_BASE_MOVE
}
