// Stand-in for the vendor receiver SDK's answer to a setting.
package com.velviro.gnss.sdk;

public class CHC_CMDResponse extends PropertyStore {
    public int getCmdId() {
        return get("cmdId", int.class);
    }

    public short getSuccess() {
        return get("success", short.class);
    }
}
