package com.cyroto.gnssserver.gnss.data.device;

/**
 * Production names the code treats apart.
 */
public enum EnumProductionName {
    LT300C;

    public String getName() {
        return name();
    }
}
