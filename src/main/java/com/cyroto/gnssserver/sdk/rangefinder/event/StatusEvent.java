package com.cyroto.gnssserver.sdk.rangefinder.event;

import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderStatus;

/**
 * Wraps one range-finder status for posting on RangeFinderService.bus.
 */
public class StatusEvent {
    private RangeFinderStatus status;

    public StatusEvent(RangeFinderStatus status) {
        this.status = status;
    }

    public RangeFinderStatus getStatus() {
        return status;
    }
}
