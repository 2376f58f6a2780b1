// Stand-in for the vendor receiver SDK enum CHC_FILE_RECORD_STATUS (declared in the order of the project's EnumFileRecordStatus).
package com.velviro.gnss.sdk;

public enum CHC_FILE_RECORD_STATUS {
    CHC_FILE_RECORD_STATUS_OFF,
    CHC_FILE_RECORD_STATUS_ON
}
