// Stand-in for the vendor receiver SDK enum CHC_NONE_MAGNETIC_SUPPORT_TYPE (declared in the order of the project's EnumNoneMagneticSupportType).
package com.velviro.gnss.sdk;

public enum CHC_NONE_MAGNETIC_SUPPORT_TYPE {
    CHC_NONE_MAGNETIC_SUPPORT_NOT_SUPPORT,
    CHC_NONE_MAGNETIC_SUPPORT_WALK,
    CHC_NONE_MAGNETIC_SUPPORT_SHAKE
}
