// Stand-in for the vendor receiver SDK's Wi-Fi settings.
package com.velviro.gnss.sdk;

public class CHC_WIFIInfo extends PropertyStore {
    public String getSsid() {
        return get("ssid", String.class);
    }

    public String getPassword() {
        return get("password", String.class);
    }
}
