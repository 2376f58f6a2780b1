// Stand-in for the vendor receiver SDK's firmware update progress.
package com.velviro.gnss.sdk;

public class CHC_FirmwareUpdateStatus extends PropertyStore {
    public short getDownloadStatus() {
        return get("downloadStatus", short.class);
    }

    public CHC_FIRMWARE_UPDATING_STATUS getStatus() {
        return get("status", CHC_FIRMWARE_UPDATING_STATUS.class);
    }
}
