/*
 * Holds the single active pipeline connection and its status, and drives a cycle of connect, then
 * flags, then detector start or stop. connect closes any open connection, builds a new one for the
 * option's connection mode, marks the status CONNECTING, announces it, and then opens the link.
 * The connection later reports its state as PipelineFlags on PipelineService.eventBus. The flag
 * handler maps the flags to a connect status, rebroadcasts it (PipelineListenerRegistry forwards
 * it to remote listeners), then starts the detector on success or stops it otherwise.
 */
package com.cyroto.gnssserver.sdk.pipeline;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.connection.DeviceType;
import com.cyroto.gnssserver.connection.ReceiverHub;
import com.cyroto.gnssserver.event.ConnectionStatusEvent;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDectorStatus;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorConnectStatus;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorOption;
import com.cyroto.gnssserver.sdk.pipeline.connection.ConnectionFactory;
import com.cyroto.gnssserver.sdk.pipeline.connection.PipelineConnection;
import com.cyroto.gnssserver.sdk.pipeline.detector.PipelineDetector;
import com.cyroto.gnssserver.sdk.pipeline.detector.PipelineDetectorConfig;
import com.cyroto.gnssserver.sdk.pipeline.event.PipelineFlags;
import com.cyroto.gnssserver.sdk.pipeline.event.PipelineStatusEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PipelineManager {
    private static PipelineManager instance;
    private PipelineDetectorOption option;
    private PipelineConnection connection;
    /**
     * One mutable object is kept for the manager's lifetime. Every PipelineStatusEvent and every
     * getStatus call hand out this same instance.
     */
    private PipelineDectorStatus status = new PipelineDectorStatus();

    public static PipelineManager getInstance() {
        if (instance == null) {
            synchronized (PipelineManager.class) {
                if (instance == null) {
                    instance = new PipelineManager();
                }
            }
        }
        return instance;
    }

    private PipelineManager() {
        PipelineService.eventBus.register(this);
    }

    public void connect(PipelineDetectorOption option) {
        if (option == null) return;
        // A connection still open is closed first, so its demo timer or Bluetooth link stops posting.
        if (connection != null && (status.getConnectStatus() == PipelineDetectorConnectStatus.CONNECTING
                || status.getConnectStatus() == PipelineDetectorConnectStatus.CONNECT_SUCCESED)) {
            connection.disconnect();
        }
        this.option = option;
        connection = ConnectionFactory.create(option.getConnectionMode());
        // An unsupported mode leaves connection null and returns here. By then option has already
        // been replaced and the previous connection already told to disconnect. The status stays
        // unchanged and no event is posted.
        if (connection == null) return;

        ReceiverHub.getInstance().post(new ConnectionStatusEvent(DeviceType.PIPELINE, option.getConnectionMode()));

        // The status is set and announced before connection.connect, because DemoConnection
        // reports success from inside connect. Done afterwards, it would overwrite
        // CONNECT_SUCCESED with CONNECTING.
        updateStatus(PipelineDetectorConnectStatus.CONNECTING);
        PipelineService.eventBus.post(new PipelineStatusEvent(getStatus()));

        connection.connect(GnssToolApp.getInstance().getContext(), option);
    }

    /**
     * The connection object is kept. The status changes only through the flags the connection
     * posts afterwards, for example DISCONNECT from onClosed.
     */
    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * With no connection or null data, the call does nothing. The write result is discarded.
     */
    public void writeData(byte[] data) {
        if (connection != null && data != null) {
            connection.write(data);
        }
    }

    public PipelineDectorStatus getStatus() {
        return status;
    }

    private void updateStatus(PipelineDetectorConnectStatus detectorConnectStatus) {
        status.setConnectStatus(detectorConnectStatus);
    }

    public PipelineDetectorOption getOption() {
        return option;
    }

    /**
     * The order matters: the flags are resolved into the status first, so the broadcast and the
     * detector dispatch both see the new value.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(PipelineFlags flags) {
        // Update state
        resolveEvent(flags);
        PipelineService.eventBus.post(new PipelineStatusEvent(getStatus()));

        // Start or stop the detector
        dispatchStatus(getStatus());
    }

    //根据通知标志调整状态
    private void resolveEvent(PipelineFlags flags) {
        // Checks run in priority order: connected wins over disconnected, and disconnected wins over
        // lost. A flag with none of them set means CONNECT_FAILE.
        if (flags.isConnected()) {
            updateStatus(PipelineDetectorConnectStatus.CONNECT_SUCCESED);
        } else if (flags.isDisconnected()) {
            updateStatus(PipelineDetectorConnectStatus.DISCONNECT);
        } else if (flags.isLost()) {
            updateStatus(PipelineDetectorConnectStatus.CONNECT_LOSE);
        } else {
            // For example, BluetoothConnection calls onStateChanged(false) when the name is not
            // bonded, which posts flags with none set, so the status ends as CONNECT_FAILE.
            updateStatus(PipelineDetectorConnectStatus.CONNECT_FAILE);
        }
    }

    /**
     * On success, the detector config takes its device type from the option stored by the last
     * connect call. Every other status, including CONNECT_LOSE, stops the detector.
     */
    private void dispatchStatus(PipelineDectorStatus remoteDectorStatus) {
        if (remoteDectorStatus.getConnectStatus() == PipelineDetectorConnectStatus.CONNECT_SUCCESED) {
            PipelineDetectorConfig config = new PipelineDetectorConfig();
            config.setType(option.getDeviceType());
            PipelineDetector.getInstance().start(config);
        } else {
            PipelineDetector.getInstance().stop();
        }
    }
}
