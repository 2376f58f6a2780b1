package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Priority of an HTTP request sent over the receiver, lowest first.
 */
public enum EnumHttpConnectionLevel {
    LOW,
    MEDIUM,
    HIGH;

    /**
     * Greater than 0 when this level outranks the other.
     */
    public int levelCompareTo(EnumHttpConnectionLevel other) {
        return ordinal() - other.ordinal();
    }
}
