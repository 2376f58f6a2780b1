// Stand-in for the vendor receiver SDK enum CHC_NONE_MAGNETIC_SUPPORT_TYPE.
package com.velviro.gnss.sdk;

public enum CHC_NONE_MAGNETIC_SUPPORT_TYPE {
    CHC_NONE_MAGNETIC_SUPPORT_TYPE_X
}
