/*
 * Singleton TCP client to the device's own local IP at a settable port, 10000 by default. connect
 * starts a thread for doConnect, which drops any old link and makes up to three attempts. On
 * success it opens the streams, starts a reader and posts ConnectionStateEvent(true); if no socket
 * results, it posts false. The reader posts each chunk it reads as a DataReceivedEvent. At end of
 * stream or on an error it calls onConnectionLost, which acts only for the current reader. write
 * sends a ByteBuffer and can pause after it.
 */
package com.cyroto.gnssserver.net.wifi;

import android.content.Context;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.event.ConnectionStateEvent;
import com.cyroto.gnssserver.event.DataReceivedEvent;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.util.PhoneInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Arrays;

public class WifiConnection {
    private static WifiConnection instance;
    /**
     * fetchLocalIp assigns this field itself, and getSocketAddress calls it again before each
     * attempt, so the address is looked up fresh each time.
     */
    public static String localIp = fetchLocalIp();
    final String logTag = "MyWifiManager";
    boolean running = false;
    Socket socket;
    public int port = 10000;
    private WifiReadThread readThread;

    private DataInputStream in;
    private DataOutputStream out;

    private WifiConnection() {

    }

    public static WifiConnection getInstance() {
        if (instance == null) {
            synchronized (WifiConnection.class) {
                if (instance == null) {
                    instance = new WifiConnection();
                }
            }
        }
        return instance;
    }

    public String getDeviceId(Context context) {
        String deviceId = new PhoneInfo(context).getDeviceId();
        // An id equal to 0x, in any case, is returned as an empty string.
        if (!deviceId.equalsIgnoreCase("0x")) {
            return deviceId;
        }
        return "";
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean connect() {
        // Always true, because the attempt runs on another thread. The result arrives only as a
        // ConnectionStateEvent.
        connectAsync();
        return true;
    }

    public void connectAsync() {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WifiConnection.this.doConnect();
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }

            }
        })).start();
    }

    private void startReadThread() {
        // running is set before the thread starts, so the reader's loop check sees true.
        this.running = true;
        if (this.readThread != null && this.readThread.isAlive()) {
            this.readThread.interrupt();
            this.readThread = null;
        }

        this.readThread = new WifiReadThread();
        this.readThread.start();
    }

    public boolean isConnected() {
        return this.socket != null && this.socket.isConnected();
    }

    public void doConnect() {
        // Stops the old reader and closes the old socket before any new attempt.
        disconnect();

        // tryConnect leaves socket null after a failed attempt, so each later check decides
        // whether to try again. If attempt 1 fails and 2 succeeds, attempt 3 is skipped.
        this.tryConnect(1);

        if (this.socket == null) {
            this.tryConnect(2);
        }

        if (this.socket == null) {
            this.tryConnect(3);
        }

        if (this.socket == null) {
            LogWrapper.e("wifi connect failure");
            GnssToolApp.BUS.post(new ConnectionStateEvent(false));
        } else {
            if (this.socket.isConnected()) {
                try {
                    LogWrapper.d("wifi connect succeed,get Stream");
                    this.out = new DataOutputStream(this.socket.getOutputStream());
                    this.in = new DataInputStream(this.socket.getInputStream());
                    // Streams are opened before the reader starts, so the reader finds in
                    // non-null.
                    this.startReadThread();
                    GnssToolApp.BUS.post(new ConnectionStateEvent(true));
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            } else {
                LogWrapper.e("wifi connect failure");
            }

        }
    }

    private void tryConnect(int times) {
        try {
            this.socket = new Socket();
            // Each attempt waits up to 5000 ms, so three failures take up to about 15 s.
            this.socket.connect(this.getSocketAddress(), 5000);
        } catch (IOException e) {
            LogWrapper.e("wifi connect exception" + times + "times.");
            this.socket = null;
            LogWrapper.printException(e);
        }
    }

    public void disconnect() {
        // Clearing running and readThread before closing the socket makes the old reader's read
        // fail and its onConnectionLost call return early.
        this.running = false;
        if (this.readThread != null) {
            this.readThread.interrupt();
            this.readThread = null;
        }

        if (this.socket != null) {
            // Each step has its own try, so one failure does not skip the shutdowns, the close or
            // the stream closes that follow.
            try {
                if (!this.socket.isInputShutdown()) {
                    this.socket.shutdownInput();
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogWrapper.printException(e);
            }

            try {
                if (!this.socket.isOutputShutdown()) {
                    this.socket.shutdownOutput();
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogWrapper.printException(e);
            }

            try {
                this.socket.close();
            } catch (Exception e) {
                e.printStackTrace();
                LogWrapper.printException(e);
            }

            try {
                if (this.out != null) {
                    this.out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogWrapper.printException(e);
            }

            try {
                if (this.in != null) {
                    this.in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogWrapper.printException(e);
            }
        }

        // The fields are cleared even when no socket existed, so isConnected and write see a
        // closed link.
        this.out = null;
        this.in = null;
        this.socket = null;
    }

    public static String fetchLocalIp() {
        localIp = PhoneInfo.getLocalIp();
        return localIp;
    }

    public SocketAddress getSocketAddress() {
        return new InetSocketAddress(fetchLocalIp(), this.port);
    }

    public boolean write(ByteBuffer datas) {
        if (datas == null) {
            return false;
        } else {
            if (this.out != null) {
                try {
                    // The whole buffer is written, then pauseMillis pauses after the write.
                    // For example, 200 delays the return by 200 ms,
                    // which paces back-to-back writes.
                    this.out.write(datas.buffer);
                    this.out.flush();
                    if (datas.pauseMillis > 0) {
                        try {
                            Thread.sleep(datas.pauseMillis);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            LogWrapper.printException(e);
                        }
                    }
                    return true;
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            }

            // Returns false when no stream existed or the write failed.
            return false;
        }
    }

    void onConnectionLost(boolean needReconnect) {
        // A reader that disconnect has let go (its socket was closed by a stop or a new connect)
        // leaves the link alone. The event is posted before disconnect, and needReconnect carries
        // the running flag at the moment of loss.
        if (Thread.currentThread() != this.readThread) {
            return;
        }
        GnssToolApp.BUS.post(new ConnectionStateEvent(false, needReconnect));
        this.disconnect();
    }

    public class WifiReadThread extends Thread {

        private WifiReadThread() {
            super("---wifi read Thread---");
            this.setDaemon(true);
        }

        @Override
        public void run() {
            LogWrapper.e(">Read Thread is Start<");
            // The buffer is reused. Each read copies out only len bytes before posting them.
            byte[] buffer = new byte[10240];

            while (WifiConnection.this.isConnected() && WifiConnection.this.running) {
                try {
                    if (null != WifiConnection.this.in) {
                        Arrays.fill(buffer, (byte) 0);
                        int len = WifiConnection.this.in.read(buffer);
                        if (len >= 0) {
                            byte[] data = new byte[len];
                            System.arraycopy(buffer, 0, data, 0, len);
                            GnssToolApp.BUS.post(new DataReceivedEvent(data));
                            continue;
                        }
                        LogWrapper.e("wifi read err, len: " + len);
                        // running is still true when the peer ended the stream, so the event asks
                        // for a reconnect. A loss caused by disconnect sees false.
                        WifiConnection.this.onConnectionLost(WifiConnection.this.running);
                    } else {
                        WifiConnection.this.onConnectionLost(WifiConnection.this.running);
                    }
                } catch (Exception e) {
                    LogWrapper.printException(e);
                    WifiConnection.this.onConnectionLost(WifiConnection.this.running);
                    LogWrapper.e("MyWifiManager" + "netRecieveMessage() error");
                }
                // Only the data path continues. Any loss ends the thread after one
                // onConnectionLost call.
                break;
            }

            LogWrapper.e(">Read Thread is End<");
        }
    }
}
