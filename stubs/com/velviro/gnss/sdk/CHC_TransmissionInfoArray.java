// Stand-in for the vendor receiver SDK's list of RTCM 3 frames.
package com.velviro.gnss.sdk;

public class CHC_TransmissionInfoArray extends PropertyStore {
    CHC_TransmissionInfo[] items = new CHC_TransmissionInfo[0];

    public CHC_TransmissionInfo[] getItems() {
        return items;
    }
}
