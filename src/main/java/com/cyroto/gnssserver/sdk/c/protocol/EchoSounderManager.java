package com.cyroto.gnssserver.sdk.c.protocol;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.event.ReceivedDataEvent;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderOption;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderType;
import com.cyroto.gnssserver.sdk.echosounder.EchoSounderBinder;
import com.cyroto.gnssserver.sdk.c.model.RawBytes;
import com.cyroto.gnssserver.sdk.c.model.ResultHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Singleton that hands raw chunks to the reader thread and reposts parsed results on the binder
 * bus.
 */
public class EchoSounderManager {

    private EchoSounderListener listener;

    /**
     * Constructor for the EchoSounderManager class.
     * Creates the result listener and registers the object with the event bus.
     */
    private EchoSounderManager() {
        listener = new EchoSounderListener() {
            @Override
            public void onResult(final EchoSounderResult result) {
                // Posts from whichever thread runs the parser.
                EchoSounderBinder.eventBus.post(new ResultHolder(result));
            }
        };
        EchoSounderBinder.eventBus.register(this);
    }

    /**
     * Retrieves the singleton instance of the EchoSounderManager class.
     *
     * @return The EchoSounderManager instance.
     */
    public static EchoSounderManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Initializes the EchoSounder with the specified option.
     *
     * @param option EchoSounder configuration parameters.
     */
    public void start(final EchoSounderOption option) {
        // Clearing first keeps bytes buffered for the old parser from reaching the new one.
        EchoSounderReader.getInstance().clearCache();
        // setListener must follow setParser, since the listener is stored on the parser.
        EchoSounderReader.getInstance().setParser(createParser(option));
        EchoSounderReader.getInstance().setListener(listener);
        // A Thread can be started only once; a later connect reuses the running reader.
        if (!EchoSounderReader.getInstance().isAlive()) {
            EchoSounderReader.getInstance().start();
        }
    }

    private FrameParser createParser(final EchoSounderOption option) {
        EchoSounderType type = option.getDeviceType();
        switch (type) {
            case NMEA_DBT:
                return new DbtParser();
            case NMEA_DPT:
                return new DptParser();
            case DFX:
                return new DfxParser();
            default:
                // Any other device type uses the space-framed parser.
                return new SpaceFramedParser();
        }
    }

    /**
     * Stops EchoSounder operations.
     */
    public void stop() {
        EchoSounderReader.getInstance().setListener(null);
        EchoSounderReader.getInstance().interrupt();
    }

    /**
     * Handles raw byte data received by the EchoSounderManager.
     *
     * @param rawBytes The RawBytes object containing the received data.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(RawBytes rawBytes) {
        GnssToolApp.BUS.post(new ReceivedDataEvent(rawBytes.getData()));

        EchoSounderReader.getInstance().enqueue(rawBytes.getData());
        // Starts the reader when data comes before any connect; once started, it runs for the life of
        // the process.
        if (!EchoSounderReader.getInstance().isAlive()) {
            EchoSounderReader.getInstance().start();
        }
    }

    /**
     * Inner class that holds the singleton instance of the EchoSounderManager class.
     */
    private static class InstanceHolder {
        private static EchoSounderManager instance = new EchoSounderManager();
    }
}
