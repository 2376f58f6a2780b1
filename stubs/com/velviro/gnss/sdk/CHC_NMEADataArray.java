// Stand-in for the vendor receiver SDK's NMEA output list (lists: types, frequencies).
package com.velviro.gnss.sdk;

public class CHC_NMEADataArray extends PropertyStore {
    public CHC_NMEAData[] getItems() {
        return items(CHC_NMEAData[]::new, CHC_NMEAData::new, "types", "frequencies");
    }

    public int getLength() {
        return list("types").length;
    }
}
