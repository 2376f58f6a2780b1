package com.cyroto.gnssserver.gnss.data.echosounder;

/**
 * Output format of the echo sounder; it picks the parser. EchoSounderOption carries it by ordinal.
 */
public enum EchoSounderType {
    /** NMEA 0183 DBT sentences. */
    NMEA_DBT,
    /** NMEA 0183 DPT sentences. */
    NMEA_DPT,
    DFX,
    /** Frames opened by CR LF with space-separated depth, battery and quality. */
    SPACE_FRAMED
}
