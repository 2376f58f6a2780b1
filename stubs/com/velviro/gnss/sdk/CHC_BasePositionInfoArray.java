// Stand-in for the vendor receiver SDK's stored base positions (lists: x, y, z).
package com.velviro.gnss.sdk;

public class CHC_BasePositionInfoArray extends PropertyStore {
    public CHC_Position3DEx[] getItems() {
        return items(CHC_Position3DEx[]::new, CHC_Position3DEx::new, "x", "y", "z");
    }
}
