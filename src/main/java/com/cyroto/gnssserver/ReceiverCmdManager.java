package com.cyroto.gnssserver;

import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.event.command.DiffDataMessage;
import com.cyroto.gnssserver.event.command.ReceiverCmdEvent;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaData;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaSetParam;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltStartInfo;
import com.cyroto.gnssserver.queue.ConnectManager;
import com.cyroto.gnssserver.receiver.ReceiverManager;
import com.velviro.gnss.sdk.CHC_CMDRef;
import com.velviro.gnss.sdk.CHC_Receiver;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Receiver commands. Holds whether GnssService takes the command broadcast locally, which the host
 * sets through GnssToolApp.setLocalBroadcast before the service starts, and turns every command
 * posted on GnssToolApp.BUS into bytes for the receiver.
 */
public class ReceiverCmdManager {
    private static ReceiverCmdManager sInstance;
    private boolean mLocalBroadcast = false;

    public static ReceiverCmdManager getInstance() {
        if (sInstance == null) {
            synchronized (ReceiverCmdManager.class) {
                if (sInstance == null) {
                    sInstance = new ReceiverCmdManager();
                }
            }
        }
        return sInstance;
    }

    private ReceiverCmdManager() {
        GnssToolApp.BUS.register(this);
    }

    public boolean isLocalBroadcast() {
        return mLocalBroadcast;
    }

    public void setLocalBroadcast(boolean local) {
        mLocalBroadcast = local;
    }

    /**
     * Every command event extends ReceiverCmdEvent. Corrections go to the link as they are; any
     * other command is built by the receiver SDK, which gives nothing while no receiver is set up.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ReceiverCmdEvent event) {
        if (event instanceof DiffDataMessage) {
            ConnectManager.getInstance().enqueue(new ByteBuffer(((DiffDataMessage) event).getData()));
            return;
        }
        ReceiverManager manager = ReceiverManager.getInstance();
        synchronized (manager.getLock()) {
            CHC_CMDRef cmdRef = new CHC_CMDRef();
            if (CHC_Receiver.CHCGetCmd(manager.getReceiverRef(), cmdRef, event.getType().name(), args(event.getData())) == 0) {
                manager.handleCommands(cmdRef.getCmds());
            }
            cmdRef.delete();
        }
    }

    private static Object[] args(Object data) {
        if (data == null) {
            return new Object[0];
        }
        if (data instanceof Object[]) {
            return (Object[]) data;
        }
        if (data instanceof NmeaSetParam) {
            NmeaSetParam param = (NmeaSetParam) data;
            List<Object> args = new ArrayList<>();
            args.add(param.getMethods());
            args.add(param.isSave());
            for (NmeaData nmea : param.getData()) {
                args.add(nmea.getChcEmNmeaType() + ":" + nmea.getEnumDataFrequency());
            }
            return args.toArray();
        }
        if (data instanceof NoneMagneticTiltStartInfo) {
            NoneMagneticTiltStartInfo info = (NoneMagneticTiltStartInfo) data;
            return new Object[]{info.getAntennaHeight(), info.getFrequency()};
        }
        return new Object[]{data};
    }
}
