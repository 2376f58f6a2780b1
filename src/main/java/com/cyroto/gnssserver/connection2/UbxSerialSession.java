/*
 * After the inherited startLocation succeeds, a worker waits 1.5 s, opens the serial port at
 * SerialPortManager's device path and writes one hex command. It then waits 1 s, opens the port
 * again through openPort and only then posts connected. Either open failing posts disconnected and
 * ends the worker. start returns true as soon as the worker is launched, so callers learn the
 * outcome only from a ConnectionStateEvent. stop interrupts the worker before the parent's stop.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.serial.SerialPortManager;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.event.ConnectionStateEvent;
import com.cyroto.gnssserver.util.ByteUtils;

public class UbxSerialSession extends AndroidGpsStrategy {

    private Thread worker;

    public final String initCommand = "B5 62 06 00 14 00 01 00 " +
            "00 00 D0 08 00 00 00 C2 01 00 23 00 23 00 00 00 00 00 FC 1E";

    protected void sendInitCommand() {
        sendMessage(initCommand);
    }

    /**
     * Writes through the inherited write; returns false after logging if conversion or the write
     * throws.
     */
    protected boolean sendMessage(String msg) {
        try {
            return write(new ByteBuffer(ByteUtils.hexToBytes(ByteUtils.normalizeHex(msg))));
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
        return false;
    }

    @Override
    public boolean start(Context context) {
        stopWorker();

        // A failed startLocation posts disconnected right away and skips the worker.
        if (!startLocation(context, false)) {
            GnssToolApp.BUS.post(new ConnectionStateEvent(false));
            return false;
        }
        startWorker();
        return true;
    }

    @Override
    public void stop() {
        stopWorker();
        super.stop();
    }

    private boolean openPort() {
        String devicesPath = SerialPortManager.getInstance().getDevicePath();
        // Opens at the path SerialPortManager reports, with 9600 as the second argument.
        return SerialPortManager.getInstance().openPortAt(devicesPath, 9600);
    }

    private void startWorker() {
        stopWorker();
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt here, as from stop, makes the worker log and exit without
                    // opening anything.
                    Thread.sleep(1500);
                    if (!openPort()) {
                        // connect failed
                        GnssToolApp.BUS.post(new ConnectionStateEvent(false));
                        return;
                    }

                    // start work
                    sendInitCommand();
                    // The command's write result is ignored; this 1 s pause separates the write
                    // from the second open.
                    Thread.sleep(1000);
                    // This second open uses a different SerialPortManager method; its failure
                    // posts disconnected like the first.
                    if (!SerialPortManager.getInstance().openPort()) {
                        // connect failed
                        GnssToolApp.BUS.post(new ConnectionStateEvent(false));
                        return;
                    }
                    GnssToolApp.BUS.post(new ConnectionStateEvent(true));
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }

            }
        });
        worker.start();
    }

    private void stopWorker() {
        // A worker that has already finished can still be interrupted here, which has no effect on
        // it.
        if (worker != null && !worker.isInterrupted()) {
            worker.interrupt();
        }
    }

}
