/*
 * Result codes and a match call for checking received bytes against a pattern.
 */
package com.cyroto.gnssserver.sdk.firmwareupdate;

interface ByteMatcher {
    int MATCHED = 1;
    int UNMATCHED = 0;
    int MISMATCH = 2;

    /**
     * 字节匹配器
     */
    int match(byte[] data);
}
