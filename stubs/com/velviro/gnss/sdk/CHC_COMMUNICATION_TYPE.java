// Stand-in for the vendor receiver SDK enum CHC_COMMUNICATION_TYPE.
package com.velviro.gnss.sdk;

public enum CHC_COMMUNICATION_TYPE {
    CHC_COMMUNICATION_TYPE_DIRECT,
    CHC_COMMUNICATION_TYPE_INDIRECT
}
