/*
 * Exposes echo sounder control to clients as a Binder stub. Connect, disconnect, write, status and
 * option calls go to the controller singleton, and listener calls go to the callback broadcaster.
 * The static eventBus links the parts: connections post flags and data to it, and the controller
 * and broadcaster subscribe to it in their constructors. The broadcaster is created only on its
 * first getInstance call, which is the first addListener or removeListener here, so it hears no
 * bus events before that.
 */
package com.cyroto.gnssserver.sdk.echosounder;

import android.os.IBinder;

import com.cyroto.gnssserver.echosounder.IEchoSounder;
import com.cyroto.gnssserver.echosounder.IEchoSounderListener;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderOption;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderStatus;

import org.greenrobot.eventbus.EventBus;

/**
 * Provide apis for client
 */
public class EchoSounderBinder extends IEchoSounder.Stub {
    /**
     * A private EventBus instance rather than the default one, so only objects registered on it
     * receive echo sounder events.
     */
    public final static EventBus eventBus = new EventBus();

    private static class BinderHolder {
        /**
         * The holder class is initialized on the first getInstance call, and class initialization
         * makes that creation happen once and thread-safely.
         */
        private static EchoSounderBinder instance = new EchoSounderBinder();
    }

    private EchoSounderBinder() {

    }

    public static EchoSounderBinder getInstance() {
        return BinderHolder.instance;
    }

    @Override
    public IBinder asBinder() {
        return getInstance();
    }

    @Override
    public void connect(EchoSounderOption option) {
        EchoSounderController.getInstance().connect(option);
    }

    @Override
    public void disConnect() {
        EchoSounderController.getInstance().disconnect();
    }

    @Override
    public void writeDataToDevice(byte[] data) {
        // Dropped quietly by the controller when data is null or no connection has been created
        // yet.
        EchoSounderController.getInstance().writeData(data);
    }

    @Override
    public void addListener(IEchoSounderListener listener) {
        EchoSounderCallbackBroadcaster.getInstance().addListener(listener);
    }

    @Override
    public void removeListener(IEchoSounderListener listener) {
        EchoSounderCallbackBroadcaster.getInstance().removeListener(listener);
    }

    @Override
    public EchoSounderStatus getStatus() {
        return EchoSounderController.getInstance().getStatus();
    }

    @Override
    public EchoSounderOption getEchoSounderOption() {
        return EchoSounderController.getInstance().getOption();
    }
}
