package com.cyroto.gnssserver.event.receiver;

/**
 * Signal without data, handed to clients as getDiffDataTip().
 */
public class DiffDataTipEvent {
}
