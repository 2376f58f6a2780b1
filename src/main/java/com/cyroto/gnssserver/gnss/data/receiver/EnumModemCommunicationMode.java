package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * How the receiver's modem connects: packet data or dial-up (CSD).
 */
public enum EnumModemCommunicationMode {
    MODEM_COMMUNICATION_MODE_GPRS,
    MODEM_COMMUNICATION_MODE_CSD
}
