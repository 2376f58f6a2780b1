/*
 * Receives differential data over a plain TCP socket. login validates the port and starts
 * TcpConnectThread, which connects with a 5 s timeout and opens the streams. It then starts a
 * writer that sends entries from pendingData and a reader that posts received chunks to the app
 * bus. Without directLogin, success is decided by the caster's reply read in handleData; with it,
 * the TCP connect alone counts. disconnect closes the socket and streams and clears connected and
 * loggedIn. Each worker keeps the socket it was created with, so an older session's workers stop
 * once a new login replaces the socket.
 */
package com.cyroto.gnssserver.diff;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.event.DiffConnectionStateEvent;
import com.cyroto.gnssserver.event.DiffBytesEvent;
import com.cyroto.gnssserver.event.command.DiffDataMessage;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.util.ByteUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Locale;

public class TcpDiffSource extends BaseDiffSource {
    /**
     * When true, a completed TCP connect is reported as a successful login and received bytes are
     * only passed on as diff data.
     */
    protected boolean directLogin = false;
    private DataInputStream input;
    private DataOutputStream output;

    SocketAddress socketAddress;

    private Socket socket = null;
    TcpConnectThread connectThread = null;
    TcpReaderThread readerThread = null;
    TcpWriterThread writerThread = null;

    @Override
    public boolean login() {
        // Any previous session is closed first. An exception in this block is only logged, and the
        // connect thread is still started.
        try {
            status = EnumPdaDiffStatus.LOGINING;
            disconnect();
            config = DiffManager.getInstance().getConfig();
            serverAddress = config.getConnection();
            // Ports outside 0 to 65535 fail before any connection is tried; for example, 70000
            // posts a failure event and returns false.
            if (serverAddress.getCode() < 0 || serverAddress.getCode() > 65535) {
                LogWrapper.d(TcpDiffSource.class.getName() + "Port less than 0！");
                GnssToolApp.BUS.post(new DiffConnectionStateEvent(false));
                return false;
            }
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
        try {
            // True means only that the connect attempt started; the result comes later as a
            // DiffConnectionStateEvent.
            connectThread = new TcpConnectThread();
            connectThread.start();
        } catch (Exception e) {
            LogWrapper.d(getClass().getName() + "Login Server Exception！");
            LogWrapper.printException(e);
            return false;
        }
        return true;
    }

    /**
     * Status changes first, so the reader woken by the close does not report a lost login.
     */
    @Override
    public void logout() {
        status = EnumPdaDiffStatus.DIS_LOGIN;
        disconnect();
    }

    /**
     * The failure event is posted before the close, and status is set after disconnect so it ends
     * as EXCEPTION_DIS_LOGIN.
     */
    void handleError(Exception e) {
        GnssToolApp.BUS.post(new DiffConnectionStateEvent(false));
        disconnect();
        status = EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN;
        LogWrapper.printException(e);
    }

    public void disconnect() {
        try {
            // Closing the socket first makes a reader blocked in read fail. It then wakes and
            // finds connected cleared or its socket replaced.
            if (socket != null) {
                socket.close();
                socket = null;
            }
            if (output != null) {
                output.close();
                output = null;
            }
            if (input != null) {
                input.close();
                input = null;
            }
            resetFlags();
        } catch (IOException e) {
            e.printStackTrace();
            LogWrapper.printException(e);
        }
    }

    void startThreads() {
        try {
            // Flags are raised before the threads start because both loops run only while they are
            // set.
            connected = true;
            loggedIn = true;
            writerThread = new TcpWriterThread();
            writerThread.start();
            readerThread = new TcpReaderThread();
            readerThread.start();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    void resetFlags() {
        connected = false;
        loggedIn = false;
    }

    class TcpConnectThread extends Thread {

        public void run() {
            super.run();

            try {
                // connect blocks at most 5 s. Any failure, including a host name that cannot be
                // resolved, goes to handleError.
                socket = new Socket();
                socketAddress = new InetSocketAddress(serverAddress.getName(), serverAddress.getCode());
                socket.connect(socketAddress, 1000 * 5);
            } catch (Exception e) {
                LogWrapper.e(TcpDiffSource.class.getName() + "socket Exception！");
                handleError(e);
                return;
            }

            if (directLogin) {
                status = EnumPdaDiffStatus.LOGIN_SUCCESED;
                GnssToolApp.BUS.post(new DiffConnectionStateEvent(true));
                LogWrapper.d(TcpDiffSource.class.getName() + "tcp direct login succeed！");
            }
            try {
                input = new DataInputStream(socket.getInputStream());
                output = new DataOutputStream(socket.getOutputStream());
            } catch (Exception e) {
                handleError(e);
                return;
            }

            startThreads();
        }
    }

    class TcpWriterThread extends Thread {
        /**
         * startThreads runs right after the connect, so this captures the socket of the session
         * that started the thread.
         */
        private final Socket own = socket;

        public void run() {

            try {
                while (loggedIn) {
                    // Stops once disconnect has cleared the socket or the output stream, or a new
                    // login has replaced the socket.
                    if (socket != own || output == null) {
                        return;
                    }
                    // Polls every 100 ms while the queue is empty; after each write it waits 10 s,
                    // so queued entries go out at most one per 10 s.
                    if (pendingData.size() <= 0) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            LogWrapper.printException(e);
                        }
                        continue;
                    }
                    byte[] sendContentByte = null;
                    if (pendingData.size() > 0) {
                        // Checked again under the lock because the list can change between the
                        // unlocked check and taking the lock.
                        synchronized (pendingData) {
                            if (pendingData.size() <= 0) {
                                continue;
                            }
                            sendContentByte = pendingData.remove(0);

                            if (sendContentByte == null || sendContentByte.length < 1) {
                                continue;
                            }
                        }
                        // If a logout came after the entry was taken, the entry is dropped without
                        // being written.
                        if (!loggedIn) {
                            return;
                        }
                        writeBytes(sendContentByte);
                    }
                    try {
                        sleep(10 * 1000);
                    } catch (InterruptedException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            }
        }

        void writeBytes(byte[] bytes) {
            // disconnect on another thread can clear output. A write failure is only logged; the
            // reader is what notices a broken connection.
            if (output != null) {
                try {
                    output.write(bytes);
                    output.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    LogWrapper.printException(e);
                }
            }
        }
    }

    class TcpReaderThread extends Thread {
        /**
         * Each read fills at most 4096 bytes; only the bytes actually read are copied out and
         * passed on.
         */
        byte[] buffer = new byte[4096];
        private final Socket own = socket;

        public void run() {
            // Ends when disconnect clears connected, or when a new login has replaced its socket.
            // onDisconnect calls disconnect, so the next check exits.
            while (connected && socket == own) {
                try {
                    if (socket == null || socket.isClosed() || !socket.isConnected() || socket.isInputShutdown()) {
                        onDisconnect();
                        continue;
                    }

                    // read blocks until data arrives, the stream ends (-1) or the socket is
                    // closed. A count of -1 or 0 goes to onDisconnect.
                    int readBytes = input.read(buffer);
                    // connected is checked again because a disconnect may have happened while read
                    // was blocked. In that case the loop ends without reporting.
                    if (connected) {
                        if (readBytes > 0) {
                            handleData(ByteUtils.subBytes(buffer, 0, readBytes));
                            Thread.sleep(50);
                        } else {
                            onDisconnect();
                        }
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    // This also catches the exception that read throws once disconnect has closed
                    // the socket.
                    onDisconnect();
                    LogWrapper.printException(e);
                }
            }
        }

        void onDisconnect() {
            // A reader whose socket a new login replaced leaves the new session alone.
            if (socket != own) {
                return;
            }
            // A failure event is posted when success had been reported or the reply is awaited.
            if (status == EnumPdaDiffStatus.LOGIN_SUCCESED || status == EnumPdaDiffStatus.LOGINING) {
                GnssToolApp.BUS.post(new DiffConnectionStateEvent(false));
            }
            disconnect();
        }

        private void handleData(byte[] bytes) {
            // Decoded with the platform default charset, only for the text checks below; the
            // original bytes are what get forwarded.
            String str = new String(bytes);
            // Without direct login the caster's reply decides whether the login succeeded
            if (!directLogin) {
                // For example, a reply containing ICY 200 OK sets LOGIN_SUCCESED and is not
                // forwarded as diff data. The check runs on every chunk, not only the first.
                if (str.trim().contains("ICY 200 OK")) {
                    status = EnumPdaDiffStatus.LOGIN_SUCCESED;
                    GnssToolApp.BUS.post(new DiffConnectionStateEvent(true));
                    LogWrapper.d(TcpDiffSource.class.getName() + "tcp direct login succeed！");
                    return;
                }
                // A rejection, in any letter case, closes the connection without changing status.
                if (str.trim().toUpperCase(Locale.ROOT).contains("401 UNAUTHORIZED")) {
                    GnssToolApp.BUS.post(new DiffConnectionStateEvent(false));
                    disconnect();
                    return;
                }
            }

            // Every other chunk goes to the receiver as diff data. Without direct login, the raw
            // bytes are also posted as a DiffBytesEvent.
            GnssToolApp.BUS.post(new DiffDataMessage(EnumReceiverCmd.RECEIVER_CMD_SEND_DIFF_DATA, bytes));
            if (!directLogin) {
                GnssToolApp.BUS.post(new DiffBytesEvent(bytes));
            }
        }
    }
}
