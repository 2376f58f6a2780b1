/*
 * Serial session that opens the port itself at SerialPortManager's device path and writes one hex
 * command at once on the calling thread. After 1 s a worker calls startReceiving to connect and
 * register for incoming data. A failed open posts disconnected and returns false; success posts no
 * event. stop interrupts the worker before DeviceSession.stop disconnects the port.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.serial.SerialPortManager;
import com.cyroto.gnssserver.event.ConnectionStateEvent;

public class SerialConnection extends DeviceSession {


    private String initCommand = "B5 62 06 00 14 00 01 00 " +
            "00 00 D0 08 00 00 00 C2 01 00 23 00 23 00 00 00 00 00 FC 1E";
    private Thread worker;

    protected void sendInitCommand() {
        sendMessage(initCommand);
    }

    @Override
    public boolean start(Context context) {
        stopWorker();

        if (!openPort()) {
            GnssToolApp.BUS.post(new ConnectionStateEvent(false));
            return false;
        }
        // Written on the caller's thread about a second before the worker calls startReceiving;
        // the write result is ignored.
        sendInitCommand();
        startWorker();
        return true;
    }

    @Override
    public void stop() {
        stopWorker();
        super.stop();
    }

    private boolean openPort() {
        // The path comes from SerialPortManager and is passed to openPortAt together with 9600.
        String devicesPath = SerialPortManager.getInstance().getDevicePath();
        return SerialPortManager.getInstance().openPortAt(devicesPath, 9600);
    }

    private void startWorker() {
        stopWorker();
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt during this wait, as from stop, skips startReceiving and is
                    // only logged.
                    Thread.sleep(1000);
                    startReceiving();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    LogWrapper.printException(e);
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
