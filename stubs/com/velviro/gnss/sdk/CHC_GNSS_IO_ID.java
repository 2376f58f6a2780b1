// Stand-in for the vendor receiver SDK enum CHC_GNSS_IO_ID.
package com.velviro.gnss.sdk;

public enum CHC_GNSS_IO_ID {
    CHC_GNSS_IO_ID_X
}
