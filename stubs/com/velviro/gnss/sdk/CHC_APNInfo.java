// Stand-in for the vendor receiver SDK's APN settings (auth method: 0 PAP, 1 CHAP).
package com.velviro.gnss.sdk;

public class CHC_APNInfo extends PropertyStore {
    public String getApn() {
        return get("apn", String.class);
    }

    public String getUserName() {
        return get("userName", String.class);
    }

    public String getPassword() {
        return get("password", String.class);
    }

    public int getAuthMethod() {
        return get("authMethod", int.class);
    }
}
