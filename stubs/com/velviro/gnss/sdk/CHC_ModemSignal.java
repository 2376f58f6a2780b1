// Stand-in for the vendor receiver SDK's modem signal level.
package com.velviro.gnss.sdk;

public class CHC_ModemSignal extends PropertyStore {
    public int getLevel() {
        return get("level", int.class);
    }
}
