// Stand-in for the vendor receiver SDK's RTCM 3 message: its number and payload.
package com.velviro.gnss.sdk;

public class CHC_TransmissionInfo extends PropertyStore {

    public int getCmdId() {
        return get("cmdId", int.class);
    }

    public void setCmdId(int cmdId) {
        put("cmdId", cmdId);
    }

    public byte[] getData() {
        return get("data", byte[].class);
    }

    public void setData(byte[] data) {
        put("data", data);
    }
}
