/*
 * Feeds raw packets from the pipeline bus into a CHC_BatyhmetryRef handle and publishes the
 * decoded results. start creates a fresh handle, first stopping any running one, and stop deletes
 * it. Both swap the handle under lock, and the packet handler holds the same lock while it feeds,
 * reads and posts, so a delete waits for a packet already in progress. Every packet is also
 * reposted to the app bus as a ReceivedDataEvent, whether or not detection is running.
 */
package com.cyroto.gnssserver.sdk.pipeline.detector;

import com.velviro.gnss.pipeline.CHC_Batyhmetry;
import com.velviro.gnss.pipeline.CHC_BatyhmetryRef;
import com.velviro.gnss.pipeline.CHC_LOCInfo;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.event.ReceivedDataEvent;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorResult;
import com.cyroto.gnssserver.sdk.pipeline.PipelineService;
import com.cyroto.gnssserver.sdk.pipeline.event.DataPacket;
import com.cyroto.gnssserver.sdk.pipeline.event.PipelineResultEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PipelineDetector {

    private static PipelineDetector instance;

    private final Object lock = new Object();
    /**
     * Read outside the lock as a fast path and checked again inside it.
     */
    private boolean running = false;
    private CHC_BatyhmetryRef handle;

    private PipelineDetector() {
        PipelineService.eventBus.register(this);
    }

    public static PipelineDetector getInstance() {
        if (instance == null) {
            synchronized (PipelineDetector.class) {
                if (instance == null) {
                    instance = new PipelineDetector();
                }
            }
        }
        return instance;
    }

    public boolean start(PipelineDetectorConfig params) {
        try {
            // A running detector is stopped first, so its old handle is deleted before a new one
            // replaces it.
            if (running) {
                stop();
            }
            synchronized (lock) {
                handle = new CHC_BatyhmetryRef();
            }
            // If creating the handle throws, running stays false and start returns false, because
            // any earlier stop has already cleared it.
            running = true;
        } catch (Exception ex) {
            LogWrapper.printException(ex);
        }
        return running;
    }

    public void stop() {
        try {
            if (!running) {
                return;
            }
            running = false;
            synchronized (lock) {
                if (handle != null) {
                    handle.delete();
                    handle = null;
                }
            }
        } catch (Exception ex) {
            LogWrapper.printException(ex);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DataPacket packet) {
        try {
            // pub to self
            GnssToolApp.BUS.post(new ReceivedDataEvent(packet.getData()));

            // ignore
            if (!running) {
                return;
            }
            synchronized (lock) {
                // Checked again here because stop may have run between the unlocked check and
                // taking the lock.
                if (!running || handle == null) {
                    return;
                }
                CHC_Batyhmetry.CHCReceiveData(handle, packet.getData());

                // 获取报文
                CHC_LOCInfo data = new CHC_LOCInfo();
                CHC_Batyhmetry.CHCGetLOCInfo(handle, data);

                // 发布结果
                PipelineDetectorResult result = buildResult(data);
                // buildResult has already copied the fields, so the info object can be deleted
                // before the result is posted.
                data.delete();
                PipelineService.eventBus.post(new PipelineResultEvent(result));
            }
        } catch (Exception ex) {
            LogWrapper.printException(ex);
        }
    }

    private PipelineDetectorResult buildResult(CHC_LOCInfo data) {
        PipelineDetectorResult result = new PipelineDetectorResult();
        // The raw depth is divided by 1000; for example, 2500 becomes 2.5.
        result.setDepth(((double) data.getDepth()) / 1000);
        result.setFrequency(data.getFreq());
        result.setLocateCurrent(data.getCurrent());
        result.setLocatorGain(data.getLocGain());
        result.setMode(data.getMode());
        return result;
    }
}
