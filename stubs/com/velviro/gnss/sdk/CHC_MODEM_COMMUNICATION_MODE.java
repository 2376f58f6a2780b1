// Stand-in for the vendor receiver SDK enum CHC_MODEM_COMMUNICATION_MODE.
package com.velviro.gnss.sdk;

public enum CHC_MODEM_COMMUNICATION_MODE {
    CHC_MODEM_COMMUNICATION_MODE_X
}
