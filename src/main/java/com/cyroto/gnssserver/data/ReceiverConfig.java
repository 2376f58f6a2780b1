/*
 * Holds one receiver data-output setup: the output frequency (1 Hz by default), the network link
 * protocol (JT808 by default), a description, an enabled flag and a connection name and code. The
 * connection fields are read and written through a wrapped ConnectionInfo.
 */
package com.cyroto.gnssserver.data;

import com.cyroto.gnssserver.data.receiver.NetlinkProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;

public class ReceiverConfig {
    private EnumDataFrequency frequency = EnumDataFrequency.DATA_FREQUENCY_1HZ;
    private NetlinkProtocol protocol = NetlinkProtocol.NETLINK_JT808_PROTOCOL_JT808;
    private String description = "";
    private boolean enabled;
    /**
     * Owned here and never exposed directly. Its name and code are only reached through the
     * setConnection and getConnection methods, and they start as an empty name and -1.
     */
    private ConnectionInfo connectionInfo = new ConnectionInfo();

    public void setConnectionName(String name) {
        connectionInfo.setName(name);
    }

    public void setConnectionCode(int code) {
        connectionInfo.setCode(code);
    }

    public void setFrequency(EnumDataFrequency frequency) {
        this.frequency = frequency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProtocol(NetlinkProtocol protocol) {
        this.protocol = protocol;
    }

    public String getConnectionName() {
        return connectionInfo.getName();
    }

    public int getConnectionCode() {
        return connectionInfo.getCode();
    }

    public String getDescription() {
        return description;
    }

    public EnumDataFrequency getFrequency() {
        return frequency;
    }

    public NetlinkProtocol getProtocol() {
        return protocol;
    }

    /**
     * Turns the flag into a short, 1 when enabled and 0 otherwise.
     */
    public short getEnabledShort() {
        return (short) (enabled? 1:0);
    }
}
