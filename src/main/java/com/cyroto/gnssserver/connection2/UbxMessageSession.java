/*
 * Starts location through the inherited startLocation. A worker then writes two hex commands half
 * a second apart, and only afterwards opens the serial port through SerialPortManager.openPort,
 * posting connected or disconnected by that result. write is inherited, so where the commands go
 * is decided by the parent. Their results are ignored. stop interrupts the worker before running
 * the parent's stop.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.serial.SerialPortManager;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.event.ConnectionStateEvent;
import com.cyroto.gnssserver.util.ByteUtils;

public class UbxMessageSession extends AndroidGpsStrategy {
    private Thread worker;

    public final String ubxCommandOne = "B5 62 06 01 08 00 02 15 00 00 00 00 00 00 26 46";
    public final String ubxCommandTwo = "B5 62 06 01 08 00 02 13 00 00 00 00 00 00 24 38";

    /**
     * Wrapper that drops sendCommand's boolean result.
     */
    protected void sendMessage(String hexString) {
        sendCommand(hexString);
    }

    /**
     * Returns false after logging if the hex text can't be converted or the write throws.
     */
    protected boolean sendCommand(String hexString) {
        try {
            return write(new ByteBuffer(ByteUtils.hexToBytes(ByteUtils.normalizeHex(hexString))));
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
        return false;
    }
    @Override
    public boolean start(Context context) {
        // Interrupts a worker from an earlier start before the location check runs.
        stopWorker();

        if (!startLocation(context, false)) {
            GnssToolApp.BUS.post(new ConnectionStateEvent(false));
            return false;
        }
        // This only starts the worker, so start returns before either command is written.
        startWorker();
        return true;
    }

    @Override
    public void stop() {
        stopWorker();
        super.stop();
    }

    private void startWorker() {
        stopWorker();
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits 2 s after start; an interrupt during either sleep skips the rest,
                    // including the port open and any event.
                    Thread.sleep(2000);
                    sendMessage(ubxCommandOne);
                    Thread.sleep(500);
                    sendMessage(ubxCommandTwo);
                    // open serial port
                    if (!SerialPortManager.getInstance().openPort()) {
                        // connect failed
                        GnssToolApp.BUS.post(new ConnectionStateEvent(false));
                        return;
                    }
                    // Connected depends only on the port opening, not on whether either command
                    // was written.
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
