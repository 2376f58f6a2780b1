// Stand-in for the vendor receiver SDK's advanced radio settings.
package com.velviro.gnss.sdk;

public class CHC_RadioAdvanceProperty extends PropertyStore {
    public short getFecEnable() {
        return get("fecEnable", short.class);
    }

    public int getSensitivity() {
        return get("sensitivity", int.class);
    }

    public short getCallsign() {
        return get("callsign", short.class);
    }

    public void setFecEnable(short value) {
        put("fecEnable", value);
    }

    public void setSensitivity(int value) {
        put("sensitivity", value);
    }

    public void setCallsign(short value) {
        put("callsign", value);
    }
}
