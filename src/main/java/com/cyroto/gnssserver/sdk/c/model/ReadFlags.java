package com.cyroto.gnssserver.sdk.c.model;

/**
 * Holds read options; checksum starts false in both constructors and changes only through its
 * chainable setter.
 */
public class ReadFlags {
    private boolean enabled = false;
    private boolean checksum = false;
    private boolean strict = false;

    public ReadFlags(boolean enabled) {
        this.enabled = enabled;
    }

    public ReadFlags(boolean enabled, boolean strict) {
        this.enabled = enabled;
        this.strict = strict;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getStrict() {
        return strict;
    }

    public ReadFlags setChecksum(boolean checksum) {
        this.checksum = checksum;
        return this;
    }

    public boolean getChecksum() {
        return checksum;
    }
}
