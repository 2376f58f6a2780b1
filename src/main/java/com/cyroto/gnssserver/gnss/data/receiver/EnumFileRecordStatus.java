package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Raw data recording state.
 */
public enum EnumFileRecordStatus {
    FILE_RECORD_STATUS_OFF,
    FILE_RECORD_STATUS_ON
}
