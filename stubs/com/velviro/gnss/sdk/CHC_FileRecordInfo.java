// Stand-in for the vendor receiver SDK's file record parameters.
package com.velviro.gnss.sdk;

public class CHC_FileRecordInfo extends PropertyStore {
    public CHC_DATA_FREQUENCY getFrequency() {
        return get("frequency", CHC_DATA_FREQUENCY.class);
    }

    public String getFileName() {
        return get("fileName", String.class);
    }
}
