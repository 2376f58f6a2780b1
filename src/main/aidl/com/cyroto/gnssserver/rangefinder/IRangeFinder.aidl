package com.cyroto.gnssserver.rangefinder;

import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderStatus;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;
import com.cyroto.gnssserver.rangefinder.IRangeFinderListener;

interface IRangeFinder {
    void connect(in RangerFinderOption option);
    void disConnect();
    void writeDataToDevice(in byte[] data);
    void addListener(IRangeFinderListener listener);
    void removeListener(IRangeFinderListener listener);
    RangeFinderStatus getStatus();
    RangerFinderOption getRangerFinderOption();
    void readyCollection();
    void collection();
    double getLaserHeight();
}
