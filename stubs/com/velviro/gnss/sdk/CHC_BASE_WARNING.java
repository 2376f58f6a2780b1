// Stand-in for the vendor receiver SDK enum CHC_BASE_WARNING.
package com.velviro.gnss.sdk;

public enum CHC_BASE_WARNING {
    CHC_BASE_WARNING_X
}
