package com.cyroto.gnssserver.event.request;

/**
 * Cancels the pending HTTP request with this id; not event.ReceivedDataEvent (peripheral bytes).
 */
public class ReceivedDataEvent {
    private short requestId;

    public ReceivedDataEvent(short requestId) {
        this.requestId = requestId;
    }

    public short getRequestId() {
        return requestId;
    }
}
