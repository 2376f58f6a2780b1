// Stand-in for the vendor receiver SDK enum CHC_COM_BAUDRATE.
package com.velviro.gnss.sdk;

public enum CHC_COM_BAUDRATE {
    CHC_COM_BAUDRATE_X
}
