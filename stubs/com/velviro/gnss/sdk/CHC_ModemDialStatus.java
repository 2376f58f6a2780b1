// Stand-in for the vendor receiver SDK's modem dial status.
package com.velviro.gnss.sdk;

public class CHC_ModemDialStatus extends PropertyStore {
    public CHC_NETWORK_STATUS getStatus() {
        return get("status", CHC_NETWORK_STATUS.class);
    }
}
