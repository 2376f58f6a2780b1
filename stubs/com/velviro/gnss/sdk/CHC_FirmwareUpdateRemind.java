// Stand-in for the vendor receiver SDK's firmware update reminder (codes of the project enums).
package com.velviro.gnss.sdk;

public class CHC_FirmwareUpdateRemind extends PropertyStore {
    public int getNewVersionStatus() {
        return get("newVersionStatus", int.class);
    }

    public int getUpdateStatus() {
        return get("updateStatus", int.class);
    }
}
