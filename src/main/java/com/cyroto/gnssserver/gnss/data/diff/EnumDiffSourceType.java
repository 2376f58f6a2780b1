package com.cyroto.gnssserver.gnss.data.diff;

/**
 * Correction source kinds, declared in the order of the codes of GnssEnums.DiffSourceType (CORS 0
 * to QX 3). PdaDiffStatus carries it by ordinal.
 */
public enum EnumDiffSourceType {
    DIFF_SOURCE_TYPE_CORS,
    DIFF_SOURCE_TYPE_APIS,
    DIFF_SOURCE_TYPE_TCP,
    DIFF_SOURCE_TYPE_QX
}
