/*
 * Authentication type for an APN with a numeric code: PAP is 0 and CHAP is 1.
 */
package com.cyroto.gnssserver.data.receiver;

public enum ApnAuthType {
    IDDENTIFY_PAP(0),
    IDDENTIFY_CHAP(1);

    int code;
    ApnAuthType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * An unmatched code falls back to PAP. For example, fromCode(1) gives CHAP and fromCode(5)
     * gives PAP.
     */
    public static ApnAuthType fromCode(int code) {
        for (ApnAuthType apnAuthType : values()) {
            if (apnAuthType.getCode() == code)
                return apnAuthType;
        }

        return IDDENTIFY_PAP;
    }
}
