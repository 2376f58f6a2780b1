/*
 * Picks a driver class from the connection mode and, for Bluetooth, from the device type, and
 * returns a new instance on each call.
 */
package com.cyroto.gnssserver.sdk.rangefinder.driver;

import com.cyroto.gnssserver.gnss.data.ConnectionMode;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderType;

public class RangeFinderDriverFactory {

    public static RangeFinderDriver createDriver(ConnectionMode connectionMode,RangerFinderOption option) {
        // Demo mode wins regardless of device type, and option is read only in the Bluetooth
        // branch, so it may be null here.
        if (connectionMode == ConnectionMode.DEMO) {
            return new DemoRangeFinderDriver();
        }
        if (connectionMode == ConnectionMode.BLUETOOTH) {
            if (option.getDeviceType() == RangerFinderType.LEICA_DISTO_D810 || option.getDeviceType() == RangerFinderType
                    .LEICA_DISTO_D510) {
                return new LeicaDistoDriver();
            }
            if (option.getDeviceType() == RangerFinderType.SDNWAY) {
                return new SdnwayDriver();
            }
            if (option.getDeviceType() == RangerFinderType.BOSCH_GLM_50C) {
                return new BoschGlm50cDriver();
            }
            if (option.getDeviceType() == RangerFinderType.BOSCH_GLM_120C) {
                return new BoschGlm120cDriver();
            }
        }
        // Other modes and unlisted Bluetooth device types give null, which the manager treats as
        // nothing to connect.
        return null;
    }

}
