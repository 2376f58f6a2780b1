/*
 * Stands in for a real device. Connecting reports success at once through the simulator, writes
 * are discarded but return true, and each startCollection posts one fixed simulated reading.
 */
package com.cyroto.gnssserver.sdk.rangefinder.driver;

import android.content.Context;

import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;

public class DemoRangeFinderDriver extends AbstractRangeFinderDriver {

    @Override
    public boolean connect(Context context, RangerFinderOption option) {
        // The listener must be set before startSimulation, which reports success to it
        // synchronously.
        DemoRangeFinderSimulator.getInstance().setListener(this);
        DemoRangeFinderSimulator.getInstance().startSimulation();
        return true;
    }

    @Override
    public void disconnect() {
        DemoRangeFinderSimulator.getInstance().stopSimulation();
    }

    @Override
    public boolean writeData(byte[] data) {
        return true;
    }

    @Override
    public void prepare() {

    }

    @Override
    public void startCollection() {
        DemoRangeFinderSimulator.getInstance().postSimulatedDistance();
    }
}
