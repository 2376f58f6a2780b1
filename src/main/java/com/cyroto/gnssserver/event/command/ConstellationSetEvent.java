/*
 * Command event that pairs a receiver command tag with an array of CHC_SatelliteConstControl
 * entries, which getData() returns.
 */
package com.cyroto.gnssserver.event.command;

import com.velviro.gnss.sdk.CHC_SatelliteConstControl;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ConstellationSetEvent extends ReceiverCmdEvent<CHC_SatelliteConstControl[]> {

    public ConstellationSetEvent(EnumReceiverCmd type, CHC_SatelliteConstControl[] data) {
        super(type, data);
    }
}
