/*
 * Connection backed by the SimulatedDataSource singleton. connect attaches this object as the
 * source's listener and starts it, which reports success at once and then posts timed results.
 * disconnect stops the source, which reports closed. Writes are accepted and dropped.
 */
package com.cyroto.gnssserver.sdk.pipeline.connection;

import android.content.Context;

import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorOption;

public class DemoConnection extends BaseConnection {
    @Override
    public boolean connect(Context context, PipelineDetectorOption option) {
        SimulatedDataSource.getInstance().setListener(this);
        SimulatedDataSource.getInstance().start();

        return true;
    }

    @Override
    public void disconnect() {
        SimulatedDataSource.getInstance().stop();
    }

    @Override
    public boolean write(byte[] data) {
        return true;
    }
}
