/*
 * What the manager calls on its current driver: open or close the link, write raw bytes, and
 * prepare or trigger a measurement.
 */
package com.cyroto.gnssserver.sdk.rangefinder.driver;

import android.content.Context;

import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;

public interface RangeFinderDriver {
    boolean connect(Context context,RangerFinderOption option);

    void disconnect();

    boolean writeData(byte[] data);

    void prepare();

    void startCollection();
}
