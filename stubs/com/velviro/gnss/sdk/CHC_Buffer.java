// Stand-in for the vendor receiver SDK's byte buffer (property: data).
package com.velviro.gnss.sdk;

import java.util.Arrays;

public class CHC_Buffer extends PropertyStore {
    final int size;

    public CHC_Buffer() {
        this(Integer.MAX_VALUE);
    }

    public CHC_Buffer(int size) {
        this.size = size;
    }

    /** The bytes given, up to the buffer's size; empty when none were. */
    public byte[] getData() {
        byte[] data = get("data", byte[].class);
        return data == null ? new byte[0] : Arrays.copyOf(data, Math.min(data.length, size));
    }
}
