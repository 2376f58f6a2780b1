package com.cyroto.gnssserver.sdk.echosounder;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.connection.DeviceType;
import com.cyroto.gnssserver.connection.ReceiverHub;
import com.cyroto.gnssserver.event.ConnectionStatusEvent;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderConnectStatus;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderOption;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderStatus;
import com.cyroto.gnssserver.sdk.echosounder.connection.EchoSounderConnection;
import com.cyroto.gnssserver.sdk.echosounder.connection.EchoSounderConnectionFactory;
import com.cyroto.gnssserver.sdk.c.model.ReadFlags;
import com.cyroto.gnssserver.sdk.c.model.StatusHolder;
import com.cyroto.gnssserver.sdk.c.protocol.EchoSounderManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Controller echo sounder access
 */
public class EchoSounderController {
    private EchoSounderConnection connection;
    private EchoSounderOption option = new EchoSounderOption();
    private EchoSounderStatus status = new EchoSounderStatus();


    /**
     * Lazy, thread-safe singleton; the constructor subscribes to the bus, so ReadFlags are only
     * handled once something has called getInstance().
     */
    private static class ControllerHolder {
        private static EchoSounderController instance = new EchoSounderController();
    }

    private EchoSounderController() {
        EchoSounderBinder.eventBus.register(this);
    }

    public static EchoSounderController getInstance() {
        return ControllerHolder.instance;
    }

    /**
     * A null option is ignored silently. For any other option, the option and connection are
     * replaced before the mode is checked. An unsupported mode therefore leaves connection null,
     * and later disconnect/writeData calls do nothing.
     */
    public void connect(EchoSounderOption option) {
        if (option == null) {
            return;
        }
        // A connection still open is closed first, so its demo timer or Bluetooth link stops posting.
        if (connection != null && (status.getConnectStatus() == EchoSounderConnectStatus.CONNECTING
                || status.getConnectStatus() == EchoSounderConnectStatus.CONNECT_SUCCEED)) {
            connection.disconnect();
        }

        this.option = option;
        this.connection = EchoSounderConnectionFactory.create(option.getConnectionMode());
        if (connection == null) {
            return;
        }
        ReceiverHub.getInstance().post(new ConnectionStatusEvent(DeviceType.ECHO_SOUNDER, option.getConnectionMode()));

        // CONNECTING is published before connect() because a connection may report its result
        // synchronously. For example, Bluetooth with no name and no address calls
        // onStateChanged(false) at once, and clients must see CONNECTING before that.
        status.setConnectStatus(EchoSounderConnectStatus.CONNECTING);
        EchoSounderBinder.eventBus.post(new StatusHolder(status));

        connection.connect(GnssToolApp.getInstance().getContext(), option);
    }

    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public void writeData(byte[] data) {
        if (connection != null && data != null) {
            connection.write(data);
        }
    }

    /**
     * Returns the shared mutable instance, which updateStatus keeps changing, not a snapshot.
     */
    public EchoSounderStatus getStatus() {
        return this.status;
    }

    public EchoSounderOption getOption() {
        return this.option;
    }

    /**
     * Runs on an EventBus background thread. Order matters: update the status, publish it to
     * clients, then start or stop the manager from the new status.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ReadFlags flags) {
        updateStatus(flags);
        EchoSounderBinder.eventBus.post(new StatusHolder(getStatus()));
        pushServiceState();
    }

    /**
     * Starts or stops the manager according to the connection status
     */
    private void pushServiceState() {
        // Any status other than CONNECT_SUCCEED stops the manager, including repeated lost or fail
        // events.
        if (getStatus().getConnectStatus() == EchoSounderConnectStatus.CONNECT_SUCCEED) {
            EchoSounderManager.getInstance().start(getOption());
        } else {
            EchoSounderManager.getInstance().stop();
        }
    }

    /**
     * Checks run in priority order: a connected flag wins over disconnected, and disconnected over
     * lost. A ReadFlags with none set maps to CONNECT_FAIL.
     */
    private void updateStatus(ReadFlags flags) {
        if (flags.isConnected()) {
            status.setConnectStatus(EchoSounderConnectStatus.CONNECT_SUCCEED);
        } else if (flags.isDisconnected()) {
            status.setConnectStatus(EchoSounderConnectStatus.DISCONNECT);
        } else if (flags.isLost()) {
            status.setConnectStatus(EchoSounderConnectStatus.CONNECT_LOSE);
        } else {
            status.setConnectStatus(EchoSounderConnectStatus.CONNECT_FAIL);
        }
    }

}
