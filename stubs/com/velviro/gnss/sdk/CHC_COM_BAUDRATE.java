// Stand-in for the vendor receiver SDK enum CHC_COM_BAUDRATE (declared in the order of the project's EnumBaudrate).
package com.velviro.gnss.sdk;

public enum CHC_COM_BAUDRATE {
    CHC_BAUDRATE_9600,
    CHC_BAUDRATE_19200,
    CHC_BAUDRATE_38400,
    CHC_BAUDRATE_57600,
    CHC_BAUDRATE_115200
}
