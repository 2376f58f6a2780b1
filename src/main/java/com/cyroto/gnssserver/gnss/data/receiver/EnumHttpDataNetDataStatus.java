package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Network state reported with HTTP data sent over the receiver.
 */
public enum EnumHttpDataNetDataStatus {
    NET_DATA_STATUS_OK,
    NET_DATA_STATUS_OUT_TIME,
    NET_DATA_STATUS_NET_ERROR,
    NET_DATA_STATUS_DOMAIN_ERROR
}
