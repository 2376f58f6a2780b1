/*
 * Binder stub that exposes the pipeline detector interface to other processes and owns the
 * pipeline's event bus. Each remote call is delegated to the PipelineManager or
 * PipelineListenerRegistry singleton, so all clients share one connection, one status and one
 * listener list. eventBus is a separate EventBus instance rather than the library default, so only
 * code that posts and registers through PipelineService.eventBus takes part in the pipeline's
 * events.
 */
package com.cyroto.gnssserver.sdk.pipeline;

import android.os.IBinder;

import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDectorStatus;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorOption;
import com.cyroto.gnssserver.pipeline.IPipelineDetector;
import com.cyroto.gnssserver.pipeline.IPipelineDetectorListener;

import org.greenrobot.eventbus.EventBus;

public class PipelineService extends IPipelineDetector.Stub {

    private static PipelineService instance;

    // EventBus
    public static final EventBus eventBus = new EventBus();

    public static PipelineService getInstance() {
        if (instance == null) {
            synchronized (PipelineService.class) {
                if (instance == null) {
                    instance = new PipelineService();
                }
            }
        }
        return instance;
    }

    private PipelineService() {
    }

    @Override
    public IBinder asBinder() {
        // The singleton is itself the Binder, so it is returned as its own binder.
        return getInstance();
    }

    @Override
    public void connect(PipelineDetectorOption option) {
        PipelineManager.getInstance().connect(option);
    }

    @Override
    public void disConnect() {
        PipelineManager.getInstance().disconnect();
    }

    @Override
    public void writeDataToDevice(byte[] data) {
        PipelineManager.getInstance().writeData(data);
    }

    @Override
    public void addListener(IPipelineDetectorListener listener) {
        PipelineListenerRegistry.getInstance().addListener(listener);
    }

    @Override
    public void removeListener(IPipelineDetectorListener listener) {
        PipelineListenerRegistry.getInstance().removeListener(listener);
    }

    @Override
    public PipelineDectorStatus getStatus() {
        // The live status object is written into the reply parcel, so a remote caller receives a
        // snapshot taken at the moment of the call.
        return PipelineManager.getInstance().getStatus();
    }

    @Override
    public PipelineDetectorOption getPipelineDetectorOption() {
        return PipelineManager.getInstance().getOption();
    }

}
