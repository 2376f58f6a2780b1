/*
 * Holds the one active rangefinder driver and its connection status. connect builds a driver for
 * the given option through the factory, marks the status CONNECTING and starts the link. The
 * driver's link then posts ConnectionEvents on RangeFinderService.bus, and this class turns each
 * one into a new connect status and republishes it as a StatusEvent for the broadcaster. Writes
 * and measurement calls go straight to whichever driver is current and are dropped while there is
 * none.
 */
package com.cyroto.gnssserver.sdk.rangefinder;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.connection.DeviceType;
import com.cyroto.gnssserver.event.ConnectionStatusEvent;
import com.cyroto.gnssserver.connection.ReceiverHub;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderConnectStatus;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderStatus;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;
import com.cyroto.gnssserver.sdk.rangefinder.event.ConnectionEvent;
import com.cyroto.gnssserver.sdk.rangefinder.event.StatusEvent;
import com.cyroto.gnssserver.sdk.rangefinder.driver.RangeFinderDriver;
import com.cyroto.gnssserver.sdk.rangefinder.driver.RangeFinderDriverFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RangeFinderManager {
    /**
     * One status object serves the whole process; getStatus returns this instance itself, and
     * later updates change it in place.
     */
    private RangeFinderStatus status = new RangeFinderStatus();

    private RangerFinderOption option;
    private RangeFinderDriver driver;

    private static RangeFinderManager instance = null;

    public static RangeFinderManager getInstance() {
        if (instance == null) {
            synchronized (RangeFinderManager.class) {
                if (instance == null) {
                    instance = new RangeFinderManager();
                }
            }
        }
        return instance;
    }

    private RangeFinderManager() {
        RangeFinderService.bus.register(this);
    }

    public void connect(RangerFinderOption option) {
        if (option == null) {
            return;
        }
        // A driver still connecting or connected is closed first, so its link stops posting.
        if (driver != null && (status.getConnectStatus() == RangeFinderConnectStatus.CONNECTING
                || status.getConnectStatus() == RangeFinderConnectStatus.CONNECT_SUCCESED)) {
            driver.disconnect();
        }
        this.option = option;
        // The field is replaced even when the factory returns null, so an unsupported option
        // leaves no driver and later writes and collection calls do nothing.
        driver = RangeFinderDriverFactory.createDriver(option.getConnectionMode(), option);
        if (driver == null) {
            return;
        }
        //通知连接状态,连接中
        ReceiverHub.getInstance().post(new ConnectionStatusEvent(DeviceType.RANGE_FINDER,
                option.getConnectionMode()));

        // CONNECTING is set before driver.connect because a driver can report failure from inside
        // connect, for example when the Bluetooth name and address are both empty. Setting it
        // afterwards could overwrite that result.
        setConnectStatus(RangeFinderConnectStatus.CONNECTING);
        RangeFinderService.bus.post(new StatusEvent(getStatus()));

        driver.connect(GnssToolApp.getInstance().getContext(), option);
    }

    /**
     * The status is not changed here; it moves only when the driver's link posts a ConnectionEvent
     * back.
     */
    public void disconnect() {
        if (driver != null) {
            driver.disconnect();
        }
    }

    public void writeData(byte[] bytes) {
        if (driver == null || bytes == null) {
            return;
        }
        driver.writeData(bytes);
    }

    public void prepareCollection() {
        if (driver != null) {
            driver.prepare();
        }
    }

    public void startCollection() {
        if (driver != null) {
            driver.startCollection();
        }
    }

    public RangeFinderStatus getStatus() {
        return status;
    }

    private void setConnectStatus(RangeFinderConnectStatus connectStatus) {
        status.setConnectStatus(connectStatus);
    }

    public RangerFinderOption getOption() {
        return option;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ConnectionEvent event) {
        updateConnectStatus(event);
        RangeFinderService.bus.post(new StatusEvent(getStatus()));
    }

    private void updateConnectStatus(ConnectionEvent event) {
        // The checks run in this order, so a connected event wins over the flags below it, and an
        // event with none of the three set counts as a failed connect.
        if (event.isConnected()) {
            setConnectStatus(RangeFinderConnectStatus.CONNECT_SUCCESED);
        } else if (event.isDisconnected()) {
            setConnectStatus(RangeFinderConnectStatus.DISCONNECT);
        } else if (event.isLost()) {
            setConnectStatus(RangeFinderConnectStatus.CONNECT_LOSE);
        } else {
            setConnectStatus(RangeFinderConnectStatus.CONNECT_FAILE);
        }
    }

}
