package com.cyroto.gnssserver.rangefinder;

import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderResult;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderStatus;

interface IRangeFinderListener {
    void statusChange(in RangeFinderStatus status);
    void getDistance(in RangeFinderResult result);
}
