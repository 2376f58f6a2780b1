/*
 * Network link protocol choices, each holding a numeric code from 0 (NONE) to 3 (CUSTOM).
 */
package com.cyroto.gnssserver.data.receiver;

public enum NetlinkProtocol {
    NETLINK_JT808_PROTOCOL_NONE(0),
    NETLINK_JT808_PROTOCOL_QIANXUN(1),
    NETLINK_JT808_PROTOCOL_JT808(2),
    NETLINK_JT808_PROTOCOL_CUSTOM(3);

    int code;

    NetlinkProtocol(int code) {
        this.code = code;
    }
}
