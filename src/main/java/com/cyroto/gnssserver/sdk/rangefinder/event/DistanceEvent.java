/*
 * Built and posted by the range-finder protocol decoders; the result is held by reference and,
 * having no setter, never replaced.
 */
package com.cyroto.gnssserver.sdk.rangefinder.event;

import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderResult;

/**
 * One measured distance, posted on RangeFinderService.bus.
 */
public class DistanceEvent {
    private RangeFinderResult result;

    public DistanceEvent(RangeFinderResult result) {
        this.result = result;
    }

    public RangeFinderResult getResult() {
        return result;
    }
}
