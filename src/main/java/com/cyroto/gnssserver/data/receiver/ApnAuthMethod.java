/*
 * Converts PAP/CHAP authentication between three forms: the on-screen label read from string
 * resources, the coded ApnAuthType, and this enum. Label lookups use FormatUtil.context, so that
 * context must be set before they are called.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.gnss.R;
import com.cyroto.gnssserver.util.FormatUtil;

public enum ApnAuthMethod {
    IDDENTIFY_PAP,
    IDDENTIFY_CHAP;

    /**
     * Compares case-insensitively against the labels of the current locale. Any text that matches
     * neither label, including text written under another locale, yields PAP.
     */
    public static ApnAuthMethod fromLocalizedName(String name) {
        if (name.equalsIgnoreCase(FormatUtil.context.getString(R.string.array_bx2_apn_method_pap)))
            return IDDENTIFY_PAP;

        if (name.equalsIgnoreCase(FormatUtil.context.getString(R.string.array_bx2_apn_method_chap)))
            return IDDENTIFY_CHAP;

        return IDDENTIFY_PAP;
    }

    public String getLocalizedName() {
        int resId = R.string.array_bx2_apn_method_pap;
        switch (this) {
            case IDDENTIFY_PAP:
                resId = R.string.array_bx2_apn_method_pap;
                break;
            case IDDENTIFY_CHAP:
                resId = R.string.array_bx2_apn_method_chap;
                break;
        }

        return FormatUtil.context.getString(resId);
    }

    /**
     * Matches constants by name. The switch covers both values, and a null argument throws
     * NullPointerException.
     */
    public static ApnAuthMethod fromAuthType(ApnAuthType authType) {
        ApnAuthMethod method = IDDENTIFY_PAP;
        switch (authType) {
            case IDDENTIFY_PAP:
                method = IDDENTIFY_PAP;
                break;
            case IDDENTIFY_CHAP:
                method = IDDENTIFY_CHAP;
                break;
        }

        return method;
    }

    /**
     * Inverse of fromAuthType, so a round trip through both returns the starting value.
     */
    public static ApnAuthType toAuthType(ApnAuthMethod authMethod) {
        ApnAuthType type = ApnAuthType.IDDENTIFY_PAP;
        switch (authMethod) {
            case IDDENTIFY_PAP:
                type = ApnAuthType.IDDENTIFY_PAP;
                break;
            case IDDENTIFY_CHAP:
                type = ApnAuthType.IDDENTIFY_CHAP;
                break;
        }

        return type;
    }
}
