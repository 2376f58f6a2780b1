/*
 * Owns one serial port connection: it opens a device at a path and baud rate, writes raw bytes to
 * it, and runs a daemon thread that reads incoming bytes. Each chunk read goes either to a
 * registered listener or to the app event bus. connect opens the port, starts the reader and posts
 * the resulting connection state. The reader calls handleDisconnect when a read fails or the
 * stream ends, which posts a lost-connection event and tears the port down through disconnect. The
 * connected, readingActive and readThread fields together decide whether the reader loop keeps
 * going.
 */
package com.cyroto.gnssserver.serial;

import android.serialport.SerialPort;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.connection.link.ConnectionListener;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.event.ConnectionStateEvent;
import com.cyroto.gnssserver.event.DataReceivedEvent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;
import java.util.Arrays;

public class SerialPortManager {
    private static SerialPortManager instance;
    private SerialPort serialPort;
    private InputStream inputStream;
    private OutputStream outputStream;
    private boolean connected = false;
    private int baudRate = 9600;
    private String devicePath = "/dev/ttyS1";
    /**
     * Cleared by disconnect; the read loop exits once this is false.
     */
    boolean readingActive = false;
    private SerialReadThread readThread;
    private ConnectionListener listener;
    /**
     * True only between a successful openPortAt and the next closePort, and write refuses to send
     * otherwise.
     */
    private boolean portOpened = false;

    private SerialPortManager() {
    }

    public static SerialPortManager getInstance() {
        if (instance == null) {
            synchronized (SerialPortManager.class) {
                if (instance == null) {
                    instance = new SerialPortManager();
                }
            }
        }
        return instance;
    }

    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    public void setDevicePath(String devicePath) {
        this.devicePath = devicePath;
    }

    public String getDevicePath() {
        return devicePath;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public boolean isPortOpened() {
        return this.portOpened;
    }

    public boolean connect() {
        // With the listener cleared, received data goes to the event bus until setListener is
        // called after connecting.
        this.listener = null;
        this.connected = openPort();
        if (this.connected) {
            startReadThread();
        }
        // The state event is posted on success and on failure alike.
        GnssToolApp.BUS.post(new ConnectionStateEvent(this.connected));
        return this.connected;
    }

    public boolean openPort() {
        return this.openPortAt(this.devicePath, this.baudRate);
    }

    public boolean openPortAt(String devicePath, int baudRate) {
        try {
            // Closing first also nulls serialPort, so openSerialPort below always builds a new
            // port rather than returning the old one.
            closePort();
            this.serialPort = openSerialPort(devicePath, baudRate);
            this.outputStream = this.serialPort.getOutputStream();
            this.inputStream = this.serialPort.getInputStream();
        } catch (Exception e) {
            this.connected = false;
            closePort();

            LogWrapper.printException(e);
            LogWrapper.d("Port connect Exception！" + e.toString());

            return false;
        }
        this.portOpened = true;

        return true;
    }

    private SerialPort openSerialPort(String device, int baudrate) throws IOException {
        if (this.serialPort == null) {
            if (device.length() == 0 || baudrate == -1) {
                throw new InvalidParameterException();
            }
            this.serialPort = new SerialPort(new File(device), baudrate);
        }
        return this.serialPort;
    }

    public void disconnect() {
        closePort();
        this.serialPort = null;
        this.connected = false;
        this.readingActive = false;
        this.listener = null;
    }

    private void closePort() {
        if (this.serialPort != null) {
            this.serialPort.close();
            this.serialPort = null;
        }
        this.portOpened = false;
    }

    public boolean write(ByteBuffer data) {
        try {
            // Returns false without writing when the port is not open; otherwise the whole backing
            // array of data is written and flushed in one call.
            if (this.portOpened && this.outputStream != null) {
                this.outputStream.write(data.buffer);
                this.outputStream.flush();
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogWrapper.printException(e);
            return false;
        }
        return false;
    }

    private void startReadThread() {
        // Set before the thread starts so that its loop condition holds on the first check.
        this.readingActive = true;
        if (this.readThread != null && this.readThread.isAlive()) {
            // The old thread would also stop looping on its own once readThread points at the new
            // one, since its loop requires readThread == this.
            this.readThread.interrupt();
            this.readThread = null;
        }
        this.readThread = new SerialReadThread();
        this.readThread.start();
    }

    /**
     * The event goes out before the fields are cleared and carries whether reading was active. A
     * read thread that a later connect replaced leaves the new port alone.
     */
    void handleDisconnect(boolean wasActive) {
        if (Thread.currentThread() != this.readThread) {
            return;
        }
        GnssToolApp.BUS.post(new ConnectionStateEvent(false, wasActive));
        disconnect();
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * Each chunk goes to exactly one place: the listener when one is set, otherwise the bus.
     */
    void dispatchData(byte[] data) {
        if (this.listener == null) {
            GnssToolApp.BUS.post(new DataReceivedEvent(data));
        } else {
            this.listener.onDataReceived(data);
        }
    }

    public class SerialReadThread extends Thread {
        private SerialReadThread() {
            super("---Serial Port Read Thread---");
            setDaemon(true);
        }

        @Override
        public void run() {
            System.out.println(">Read Thread is Start<");
            // Reads arrive in chunks of at most 10240 bytes.
            byte[] retByte = new byte[10240];
            while (SerialPortManager.this.readThread == this && SerialPortManager.this.isConnected() &&
                    SerialPortManager.this.readingActive) {
                try {
                    if (SerialPortManager.this.inputStream != null) {
                        Arrays.fill(retByte, (byte) 0);                //获取buf中数据到msg
                        // Blocks until bytes arrive; a return of -1 means the stream has ended.
                        int retLen = SerialPortManager.this.inputStream.read(retByte);
                        if (retLen >= 0) {
                            // The chunk is copied into an array of exactly retLen bytes, so
                            // receivers never see the zeroed tail of the buffer; a read of 0 bytes
                            // dispatches an empty array.
                            byte[] result = new byte[retLen];
                            System.arraycopy(retByte, 0, result, 0, retLen);
                            dispatchData(result);
                        } else {
                            LogWrapper.e("serial port read err, len: " + retLen);
                            // The active flag is passed before disconnect clears it, so the event
                            // reports that reading was active.
                            handleDisconnect(readingActive);
                            break;
                        }
                    } else {
                        handleDisconnect(readingActive);
                        break;
                    }
                } catch (Exception e) {
                    LogWrapper.printException(e);
                    handleDisconnect(readingActive);
                    LogWrapper.e("Serial Port netRecieveMessage() error:" + e.toString());
                    break;
                }

            }
            System.out.println(">Read Thread is End<");
        }
    }
}
