// Stand-in for the vendor receiver SDK's new-style device information.
package com.velviro.gnss.sdk;

public class CHC_DeviceInfo extends PropertyStore {
    public String getSn() {
        return get("sn", String.class);
    }

    public String getModel() {
        return get("model", String.class);
    }

    public String getFirmwareVersion() {
        return get("firmwareVersion", String.class);
    }
}
