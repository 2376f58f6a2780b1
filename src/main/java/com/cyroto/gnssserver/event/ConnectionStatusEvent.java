/*
 * An event pairing a device type with a connection mode. Both are fixed at construction and have
 * no setters.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.connection.DeviceType;
import com.cyroto.gnssserver.gnss.data.ConnectionMode;

/**
 * A device starts connecting by the given way.
 */
public class ConnectionStatusEvent {
    private DeviceType deviceType;
    private ConnectionMode mode;

    public ConnectionStatusEvent(DeviceType deviceType, ConnectionMode mode) {
        this.deviceType = deviceType;
        this.mode = mode;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public ConnectionMode getMode() {
        return mode;
    }
}
