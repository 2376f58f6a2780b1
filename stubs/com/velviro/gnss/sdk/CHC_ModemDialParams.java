// Stand-in for the vendor receiver SDK's modem dial parameters.
package com.velviro.gnss.sdk;

public class CHC_ModemDialParams extends PropertyStore {
    public String getDialNumber() {
        return get("dialNumber", String.class);
    }

    public String getUserName() {
        return get("userName", String.class);
    }

    public String getPassword() {
        return get("password", String.class);
    }
}
