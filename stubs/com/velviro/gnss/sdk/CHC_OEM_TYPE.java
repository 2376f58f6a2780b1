// Stand-in for the vendor receiver SDK enum CHC_OEM_TYPE (declared in the order of the project's EnumOemType).
package com.velviro.gnss.sdk;

public enum CHC_OEM_TYPE {
    CHC_OEM_TYPE_AUTO,
    CHC_OEM_TYPE_UBLOX_8T,
    CHC_OEM_TYPE_NOVATEL,
    CHC_OEM_TYPE_HEMISPHERE_207
}
