// Stand-in for the vendor receiver SDK's GPRS settings.
package com.velviro.gnss.sdk;

public class CHC_GPRSInfo extends PropertyStore {
    public String getApn() {
        return get("apn", String.class);
    }

    public String getUserName() {
        return get("userName", String.class);
    }

    public String getPassword() {
        return get("password", String.class);
    }
}
