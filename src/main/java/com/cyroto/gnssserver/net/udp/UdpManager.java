/*
 * Singleton UDP link on localhost. One socket sends to port 46435 and a daemon thread receives on
 * port 46434. connect must succeed before restartReceive starts the reader. Each datagram goes to
 * the listener if one is set, or otherwise to the bus as a DataReceivedEvent. A zero-length
 * datagram is taken as loss of the link: it posts a ConnectionStateEvent and clears every flag and
 * the listener.
 */
package com.cyroto.gnssserver.net.udp;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.event.ConnectionStateEvent;
import com.cyroto.gnssserver.event.DataReceivedEvent;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.util.ByteUtils;
import com.cyroto.gnssserver.connection.link.ConnectionListener;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UdpManager {
    private static UdpManager instance;
    /**
     * Set only by connect and cleared by reset. The read loop runs while both this and reading are
     * true.
     */
    private boolean connected = false;
    private ConnectionListener listener;
    private UdpReadThread readThread;
    boolean reading = false;//读取线程是否在运行着

    private UdpManager() {
    }

    public static UdpManager getInstance() {
        if (instance == null) {
            synchronized (UdpManager.class) {
                if (instance == null) {
                    instance = new UdpManager();
                }
            }
        }
        return instance;
    }

    /**
     * 打开udp连接，真实UDP连接是无连接的
     *
     * @return 是否成功：发送socket建立且本机地址解析成功
     */
    public boolean connect() {
        // Releases the previous send socket before a new one is opened.
        closeSendSocket();
        connected = openSendSocket();
        // openSendSocket is false when the send socket or the local address could not be had.
        GnssToolApp.BUS.post(new ConnectionStateEvent(connected));
        return connected;
    }

    public void restartReceive() {
        if (connected) {
            // Closing the receive socket first makes a reader blocked in receive throw and end,
            // and frees port 46434 for the new reader to bind. Interrupting the thread alone does
            // not unblock a DatagramSocket receive.
            closeReceiveSocket();
            startReadThread();
        }
    }

    private void startReadThread() {
        reading = true;
        if (readThread != null && readThread.isAlive()) {
            readThread.interrupt();
            readThread = null;
        }
        readThread = new UdpReadThread();
        readThread.start();
    }

    private boolean sendReady = false;
    private DatagramSocket sendSocket;
    private InetAddress localAddress;
    private DatagramPacket sendPacket;
    private DatagramSocket receiveSocket;
    private InetAddress receiveAddress;
    private DatagramPacket receivePacket;

    public boolean openSendSocket() {
        sendReady = false;
        // The 128-byte array is a placeholder. send swaps in each payload with setData.
        byte data[] = new byte[128];
        try {
            // Bound to an ephemeral local port, since only the destination port is fixed.
            sendSocket = new DatagramSocket();
            localAddress = InetAddress.getByName("localhost");
            sendPacket = new DatagramPacket(data, data.length, localAddress, 46435);
            sendReady = true;
        } catch (SocketException | UnknownHostException e) {
            sendReady = false;
            LogWrapper.printException(e);
        }
        return sendReady;
    }

    public void closeSendSocket() {
        try {
            if (sendSocket != null) {
                sendSocket.close();
                sendSocket = null;
            }
            sendPacket = null;
            sendReady = false;
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    public void closeReceiveSocket() {
        try {
            if (receiveSocket != null) {
                receiveSocket.close();
                receiveSocket = null;
            }
            receivePacket = null;
            receiveAddress = null;
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    public boolean send(ByteBuffer data) {
        if (!sendReady) {
            return false;
        }
        try {
            // setData without a length sends the whole array, so the packet size equals
            // data.buffer.length.
            sendPacket.setData(data.buffer);
            sendSocket.send(sendPacket);
            return true;
        } catch (IOException e) {
            LogWrapper.printException(e);
            return false;
        }
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * With connected and reading false, the read loop ends after its current pass, and later
     * datagrams go to the bus because the listener is gone.
     */
    public void reset() {
        connected = false;
        reading = false;
        listener = null;
    }

    private void onConnectionLost(boolean needReconnect) {
        GnssToolApp.BUS.post(new ConnectionStateEvent(false, needReconnect));
        reset();
    }

    private void onDataReceived(byte[] data) {
        if (listener == null) {
            GnssToolApp.BUS.post(new DataReceivedEvent(data));
        } else {
            listener.onDataReceived(data);
        }
    }

    public class UdpReadThread extends Thread {

        private UdpReadThread() {
            super("---Udp Read Thread---");
            this.setDaemon(true);
        }

        @Override
        public void run() {
            System.out.println(">Read Thread is Start<");
            try {
                // Datagrams longer than 1024 bytes are truncated to this buffer by DatagramSocket.
                byte[] data = new byte[1024];
                UdpManager.this.receiveAddress = InetAddress.getByName("localhost");
                // Bound to the localhost address, so only senders on this device reach the reader.
                UdpManager.this.receiveSocket = new DatagramSocket(46434, UdpManager.this.receiveAddress);

                UdpManager.this.receivePacket = new DatagramPacket(data, data.length);
                while (UdpManager.this.connected && UdpManager.this.reading) {
                    // If no datagram arrives within 10 s, receive throws SocketTimeoutException.
                    // That is an IOException, so the thread logs it, closes the socket and ends.
                    UdpManager.this.receiveSocket.setSoTimeout(10000);  // 设置接收数据超时时间为10s

                    UdpManager.this.receiveSocket.receive(UdpManager.this.receivePacket);

                    if (UdpManager.this.receivePacket.getLength() > 0) {
                        // Copies only the received bytes, because the packet's buffer is reused
                        // for the next datagram.
                        byte[] result = ByteUtils.subBytes(UdpManager.this.receivePacket.getData(), 0, UdpManager.this.receivePacket.getLength());
                        onDataReceived(result);
                    } else {
                        // reset clears connected, so the loop ends after this pass and the socket
                        // is closed below.
                        onConnectionLost(UdpManager.this.reading);
                    }
                }
                UdpManager.this.receiveSocket.close();
                UdpManager.this.reading = false;
            } catch (SocketException e) {
                LogWrapper.printException(e);
            } catch (UnknownHostException e) {
                LogWrapper.printException(e);
            } catch (IOException e) {
                LogWrapper.printException(e);
                UdpManager.this.closeReceiveSocket();
            }
        }
    }
}
