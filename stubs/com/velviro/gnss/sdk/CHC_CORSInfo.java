// Stand-in for the vendor receiver SDK's CORS (NTRIP) account.
package com.velviro.gnss.sdk;

public class CHC_CORSInfo extends PropertyStore {
    public String getAddress() {
        return get("address", String.class);
    }

    public int getPort() {
        return get("port", int.class);
    }

    public String getUserName() {
        return get("userName", String.class);
    }

    public String getPassword() {
        return get("password", String.class);
    }

    public String getMountPoint() {
        return get("mountPoint", String.class);
    }
}
