// Stand-in for the vendor receiver SDK's JT808 link settings.
package com.velviro.gnss.sdk;

public class CHC_JT808Info extends PropertyStore {
    public String getName() {
        return get("name", String.class);
    }

    public int getCode() {
        return get("code", int.class);
    }

    public CHC_DATA_FREQUENCY getFrequency() {
        return get("frequency", CHC_DATA_FREQUENCY.class);
    }

    public String getDescription() {
        return get("description", String.class);
    }

    public int getProtocol() {
        return get("protocol", int.class);
    }
}
