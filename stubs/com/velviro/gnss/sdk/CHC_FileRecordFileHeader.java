// Stand-in for the vendor receiver SDK's record file header.
package com.velviro.gnss.sdk;

public class CHC_FileRecordFileHeader extends PropertyStore {
    public void setPointName(String value) {
        put("pointName", value);
    }

    public void setAntennaHeight(double value) {
        put("antennaHeight", value);
    }
}
