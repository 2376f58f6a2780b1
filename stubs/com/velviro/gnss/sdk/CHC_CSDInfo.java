// Stand-in for the vendor receiver SDK's CSD settings.
package com.velviro.gnss.sdk;

public class CHC_CSDInfo extends PropertyStore {
    public String getPhoneNumber() {
        return get("phoneNumber", String.class);
    }
}
