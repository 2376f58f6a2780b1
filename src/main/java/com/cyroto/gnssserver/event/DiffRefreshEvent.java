package com.cyroto.gnssserver.event;

/**
 * Tells that the correction status changed.
 */
public class DiffRefreshEvent {
}
