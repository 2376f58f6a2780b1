// Stand-in for the vendor receiver SDK enum CHC_MODEM_COMMUNICATION_MODE (declared in the order of the project's EnumModemCommunicationMode).
package com.velviro.gnss.sdk;

public enum CHC_MODEM_COMMUNICATION_MODE {
    CHC_MODEM_COMMUNICATION_MODE_GPRS,
    CHC_MODEM_COMMUNICATION_MODE_CSD
}
