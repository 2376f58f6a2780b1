/*
 * Turns connection-listener callbacks into events on PipelineService.eventBus. State changes
 * become PipelineFlags, which PipelineManager turns into a connect status, and received bytes
 * become DataPacket events. Subclasses supply connect, disconnect and write.
 */
package com.cyroto.gnssserver.sdk.pipeline.connection;

import com.cyroto.gnssserver.ble.ConnectionListener;
import com.cyroto.gnssserver.sdk.pipeline.PipelineService;
import com.cyroto.gnssserver.sdk.pipeline.event.DataPacket;
import com.cyroto.gnssserver.sdk.pipeline.event.PipelineFlags;

public abstract class BaseConnection implements ConnectionListener, PipelineConnection {
    @Override
    public void onStateChanged(boolean connected) {
        // PipelineManager turns true into CONNECT_SUCCESED, and turns false with no other flag
        // into CONNECT_FAILE.
        PipelineService.eventBus.post(new PipelineFlags(connected));
    }

    @Override
    public void onConnectionLost() {
        // Not connected, so PipelineManager does not report success and stops the detector.
        PipelineService.eventBus.post(new PipelineFlags(false,true));
    }

    @Override
    public void onClosed() {
        // The disconnected flag becomes DISCONNECT in PipelineManager.
        PipelineService.eventBus.post(new PipelineFlags(false).withDisconnected(true));
    }

    @Override
    public void onDataReceived(byte[] data) {
        PipelineService.eventBus.post(new DataPacket(data));
    }


}
