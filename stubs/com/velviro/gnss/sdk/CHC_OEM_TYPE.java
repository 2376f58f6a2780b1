// Stand-in for the vendor receiver SDK enum CHC_OEM_TYPE.
package com.velviro.gnss.sdk;

public enum CHC_OEM_TYPE {
    CHC_OEM_TYPE_X
}
