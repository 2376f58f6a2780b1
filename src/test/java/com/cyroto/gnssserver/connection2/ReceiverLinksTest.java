package com.cyroto.gnssserver.connection2;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.bluetooth.BluetoothConnectionManager;
import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.event.ConnectionStateEvent;
import com.cyroto.gnssserver.event.DataReceivedEvent;
import com.cyroto.gnssserver.net.udp.UdpManager;
import com.cyroto.gnssserver.net.wifi.WifiConnection;
import com.cyroto.gnssserver.serial.SerialPortManager;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Each receiver link against a local stand-in for the device, through its session or strategy and
 * the app bus.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverLinksTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BlockingQueue<ConnectionStateEvent> states = new LinkedBlockingQueue<>();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private volatile String expected = "";
    private volatile CountDownLatch dataLatch = new CountDownLatch(1);

    @Before
    public void register() {
        GnssToolApp.BUS.register(this);
    }

    @After
    public void unregister() {
        GnssToolApp.BUS.unregister(this);
    }

    @Subscribe
    public void onState(ConnectionStateEvent event) {
        states.add(event);
    }

    @Subscribe
    public synchronized void onData(DataReceivedEvent event) {
        received.write(event.getData(), 0, event.getData().length);
        if (received.toString().contains(expected)) {
            dataLatch.countDown();
        }
    }

    private synchronized void expect(String text) {
        received.reset();
        expected = text;
        dataLatch = new CountDownLatch(1);
    }

    // Skips the late events of links closed by earlier tests.
    private void awaitState(boolean connected, boolean detail) throws InterruptedException {
        ConnectionStateEvent event;
        do {
            event = states.poll(5, SECONDS);
            assertNotNull(event);
        } while (event.isConnected() != connected || event.getDetail() != detail);
    }

    private static String read(InputStream in, int length) throws Exception {
        byte[] bytes = new byte[length];
        new DataInputStream(in).readFully(bytes);
        return new String(bytes);
    }

    @Test
    public void bluetoothLinkConnectsExchangesDataAndReportsTheDrop() throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("RX1");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        ConnectSetting.setBluetoothName("RX1");
        BluetoothStrategy strategy = new BluetoothStrategy();
        assertTrue(strategy.start2(context));
        awaitState(true, false);
        assertTrue(BluetoothConnectionManager.getInstance().isConnected());

        ShadowBluetoothSocket socket = shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID()));
        expect("$GPGGA,1");
        socket.getInputStreamFeeder().write("$GPGGA,1\r\n".getBytes());
        assertTrue(dataLatch.await(5, SECONDS));
        assertTrue(strategy.write(new ByteBuffer("PING".getBytes())));
        assertEquals("PING", read(socket.getOutputStreamSink(), 4));

        // The device end closes: a lost link, not a stop.
        socket.getInputStreamFeeder().close();
        awaitState(false, true);
        assertFalse(BluetoothConnectionManager.getInstance().isConnected());
    }

    @Test
    public void udpLinkSendsToThePeerAndReceivesItsDatagrams() throws Exception {
        InetAddress local = InetAddress.getByName("localhost");
        ReceiverSession session = new ReceiverSession();
        try (DatagramSocket peer = new DatagramSocket(46435, local)) {
            peer.setSoTimeout(5000);
            assertTrue(session.start2(context));
            assertTrue(session.write(new ByteBuffer("PING".getBytes())));
            DatagramPacket packet = new DatagramPacket(new byte[64], 64);
            peer.receive(packet);
            assertEquals("PING", new String(packet.getData(), 0, packet.getLength()));

            // The manager binds its receive port on its own thread: send until it hears.
            expect("$GPGGA,1");
            byte[] reply = "$GPGGA,1\r\n".getBytes();
            for (int i = 0; i < 50 && !dataLatch.await(100, MILLISECONDS); i++) {
                peer.send(new DatagramPacket(reply, reply.length, local, 46434));
            }
            assertEquals(0, dataLatch.getCount());
        } finally {
            session.stop();
            UdpManager.getInstance().closeReceiveSocket();
        }
    }

    @Test
    public void wifiLinkConnectsToTheLocalServerAndExchangesData() throws Exception {
        ModuleSession session = new ModuleSession();
        try (ServerSocket server = new ServerSocket(0)) {
            server.setSoTimeout(20000);
            WifiConnection.getInstance().setPort(server.getLocalPort());
            assertTrue(session.start2(context));
            Socket peer = server.accept();
            awaitState(true, false);
            expect("$GPGGA,1");
            peer.getOutputStream().write("$GPGGA,1\r\n".getBytes());
            assertTrue(dataLatch.await(5, SECONDS));
            assertTrue(session.write(new ByteBuffer("PING".getBytes())));
            assertEquals("PING", read(peer.getInputStream(), 4));
            peer.close();
        } finally {
            session.stop();
        }
    }

    @Test
    public void serialLinkWritesToThePortAndReadsTheReply() throws Exception {
        // A pty plays the receiver: python holds the master side and answers in upper case.
        Process device = new ProcessBuilder("python3", "-c", "import os,pty,tty\n"
                + "m,s=pty.openpty()\ntty.setraw(s)\nprint(os.ttyname(s),flush=True)\n"
                + "while True:\n    os.write(m,os.read(m,1024).upper())\n").start();
        DeviceSession session = new DeviceSession();
        try {
            String path = new BufferedReader(new InputStreamReader(device.getInputStream())).readLine();
            SerialPortManager.getInstance().setDevicePath(path);
            assertTrue(session.start2(context));
            expect("$GPGGA,PING");
            assertTrue(session.write(new ByteBuffer("$gpgga,ping".getBytes())));
            assertTrue(dataLatch.await(5, SECONDS));
        } finally {
            session.stop();
            device.destroy();
        }
    }
}
