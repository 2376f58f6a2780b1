package com.cyroto.gnssserver.event.error;

/**
 * Signal without data, handed to clients as UpdateFileRecordParamsError().
 */
public class UpdateFileRecordParamsErrorEvent {
}
