/*
 * Starts location through the inherited startLocation, then on a background thread opens a UDP
 * send socket, writes one fixed hex command and reports the outcome as a ConnectionStateEvent on
 * the app bus. The worker runs only if startLocation succeeds. stop interrupts the worker, closes
 * the UDP send socket and then runs the parent's stop. Subclasses change what is written by
 * overriding sendInitCommand.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.net.udp.UdpManager;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.event.ConnectionStateEvent;
import com.cyroto.gnssserver.util.ByteUtils;

public class ConfigSession extends AndroidGpsStrategy {
    /**
     * Space-separated hex text; sendCommand normalizes it and converts it to bytes before writing.
     */
    public final String startCommand = "B5 62 06 00 14 00 01 00 00 00 D0 08 00 00 " +
            "00 C2 01 00 23 00 23 00 00 00 00 00 FC 1E";

    private Thread worker;

    /**
     * Called on the worker thread after the send socket opens; NmeaConfigSession overrides it to
     * write text commands instead.
     */
    protected void sendInitCommand() {
        sendCommand(startCommand);
    }

    /**
     * Returns false, after logging, if hex conversion or the write throws; otherwise returns
     * write's result.
     */
    private boolean sendCommand(String hexString) {
        try {
            return write(new ByteBuffer(ByteUtils.hexToBytes(ByteUtils.normalizeHex(hexString))));
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
        return false;
    }

    @Override
    public boolean start(Context context) {
        // Interrupts a worker left from an earlier start; a worker that is still sleeping ends
        // through its caught InterruptedException.
        stopWorker();

        // A failed startLocation posts disconnected right away, and no worker is started.
        if (!startLocation(context, false)) {
            GnssToolApp.BUS.post(new ConnectionStateEvent(false));
            return false;
        }
        // Returns true before the socket is opened; the real result arrives later as an event from
        // the worker.
        startWorker();
        return true;
    }

    @Override
    public void stop() {
        stopWorker();
        // Runs after the worker is interrupted and before the parent's stop.
        UdpManager.getInstance().closeSendSocket();
        super.stop();
    }

    @Override
    public boolean write(ByteBuffer buffer) {
        return UdpManager.getInstance().send(buffer);
    }

    private void startWorker() {
        stopWorker();
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits 1.5 s before opening the socket; an interrupt here jumps to the catch,
                    // so nothing is sent or posted.
                    Thread.sleep(1500);
                    // open socket
                    if (!UdpManager.getInstance().openSendSocket()) {
                        // connect failed
                        GnssToolApp.BUS.post(new ConnectionStateEvent(false));
                        return;
                    }

                    // start work
                    sendInitCommand();
                    // Connected is posted 1 s after the command, whatever sendCommand returned.
                    Thread.sleep(1000);
                    GnssToolApp.BUS.post(new ConnectionStateEvent(true));

                } catch (Exception e) {
                    LogWrapper.printException(e);
                }

            }
        });
        worker.start();
    }

    private void stopWorker() {
        if (worker != null && !worker.isInterrupted()) {
            worker.interrupt();
        }
    }

}
