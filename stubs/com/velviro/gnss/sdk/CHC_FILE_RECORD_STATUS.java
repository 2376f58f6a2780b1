// Stand-in for the vendor receiver SDK enum CHC_FILE_RECORD_STATUS.
package com.velviro.gnss.sdk;

public enum CHC_FILE_RECORD_STATUS {
    CHC_FILE_RECORD_STATUS_X
}
