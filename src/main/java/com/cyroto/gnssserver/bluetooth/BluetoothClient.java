/*
 * A singleton that runs each link on its own daemon read thread. connect swaps in a new socket
 * under the instance lock. The thread then opens that socket, publishes its output stream and
 * forwards each chunk it reads to the listener until end of stream or an error. The current socket
 * field is the state shared between callers and threads. Every path that ends a link goes through
 * closeSocket, and release lets a read thread tell whether its socket is still the current one.
 */
package com.cyroto.gnssserver.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.ble.ConnectionListener;
import com.cyroto.gnssserver.data.ByteBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * Classic Bluetooth SPP client holding at most one RFCOMM link. connect only starts the attempt;
 * the outcome arrives through the callback: onStateChanged(true) once the socket is open,
 * onStateChanged(false) when it cannot be opened, onConnectionLost when an open link drops, and
 * onClosed after close.
 */
public class BluetoothClient {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static BluetoothClient instance;
    private volatile ConnectionListener callback;
    private BluetoothSocket socket;
    private volatile OutputStream out;
    private volatile boolean connected = false;

    public static BluetoothClient getInstance() {
        if (instance == null) {
            synchronized (BluetoothClient.class) {
                if (instance == null) {
                    instance = new BluetoothClient();
                }
            }
        }
        return instance;
    }

    public boolean connect(BluetoothDevice device, boolean logEnable) {
        BluetoothSocket s;
        synchronized (this) {
            // Any earlier link is closed first, so its read thread fails or sees end of stream,
            // finds its socket replaced and reports nothing.
            closeSocket();
            try {
                s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            } catch (Exception e) {
                LogWrapper.printException(e);
                // A socket that cannot even be created is reported through the callback as well as
                // by the false return.
                notifyState(false);
                return false;
            }
            socket = s;
        }
        // The blocking connect runs on the new thread outside the lock, so a true return only
        // means the attempt has started.
        new ReadThread(s, logEnable).start();
        return true;
    }

    public boolean isConnected() {
        return connected;
    }

    public void close() {
        closeSocket();
        // onClosed is called even when no link was open.
        if (callback != null) {
            callback.onClosed();
        }
    }

    public boolean send(ByteBuffer data) {
        // out is read once into a local, so a concurrent closeSocket that nulls it cannot cause a
        // NullPointerException between the check and the write. It stays null until the read
        // thread publishes the stream.
        OutputStream o = out;
        if (o == null || data == null) {
            return false;
        }
        try {
            o.write(data.buffer);
            o.flush();
            return true;
        } catch (IOException e) {
            LogWrapper.printException(e);
            return false;
        }
    }

    public void setCallback(ConnectionListener callback) {
        this.callback = callback;
    }

    private void notifyState(boolean state) {
        if (callback != null) {
            callback.onStateChanged(state);
        }
    }

    private synchronized void closeSocket() {
        // These are cleared before the socket closes, so isConnected and send stop at once.
        connected = false;
        out = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                LogWrapper.printException(e);
            }
            socket = null;
        }
    }

    /**
     * Closes s if it is still the current socket. False when close or a newer connect took it
     * already, so that link reports nothing more.
     */
    private synchronized boolean release(BluetoothSocket s) {
        if (socket != s) {
            return false;
        }
        closeSocket();
        return true;
    }

    private class ReadThread extends Thread {
        private final BluetoothSocket s;
        private final boolean logEnable;

        private ReadThread(BluetoothSocket s, boolean logEnable) {
            super("---Bluetooth Read Thread---");
            setDaemon(true);
            this.s = s;
            this.logEnable = logEnable;
        }

        @Override
        public void run() {
            InputStream in;
            try {
                s.connect();
                in = s.getInputStream();
                synchronized (BluetoothClient.this) {
                    // If a close or a newer connect replaced the socket during the blocking
                    // connect, the thread exits without publishing the stream or reporting
                    // anything.
                    if (socket != s) {
                        return;
                    }
                    // The stream and the flag are set under the same lock as closeSocket, so they
                    // never belong to a socket it has already dropped.
                    out = s.getOutputStream();
                    connected = true;
                }
            } catch (IOException e) {
                LogWrapper.printException(e);
                // A failed open is reported as onStateChanged(false) only if this socket is still
                // the current one.
                if (release(s)) {
                    notifyState(false);
                }
                return;
            }
            notifyState(true);

            // The buffer is reused across reads, so each chunk is copied to its exact length; a
            // 37-byte read, for example, gives a 37-byte array.
            byte[] buffer = new byte[10240];
            try {
                int len;
                while ((len = in.read(buffer)) >= 0) {
                    if (logEnable) {
                        LogWrapper.d("bluetooth read, len: " + len);
                    }
                    // callback is read once per chunk, so a concurrent setCallback(null) cannot
                    // cause a NullPointerException between the check and the call.
                    ConnectionListener c = callback;
                    if (c != null) {
                        c.onDataReceived(Arrays.copyOf(buffer, len));
                    }
                }
            } catch (IOException e) {
                LogWrapper.printException(e);
            }
            // The loop ends on -1 or an IOException. onConnectionLost fires only if this socket
            // was still current, and after close the listener has had onClosed instead.
            if (release(s) && callback != null) {
                callback.onConnectionLost();
            }
        }
    }
}
