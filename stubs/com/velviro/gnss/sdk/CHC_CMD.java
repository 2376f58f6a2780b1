// Stand-in for the vendor receiver SDK's command: the bytes of one command line.
package com.velviro.gnss.sdk;

import java.nio.charset.StandardCharsets;

public class CHC_CMD extends PropertyStore {
    private final byte[] cmd;

    CHC_CMD(String line) {
        cmd = line.getBytes(StandardCharsets.US_ASCII);
    }

    public byte[] getCmd() {
        return cmd;
    }
}
