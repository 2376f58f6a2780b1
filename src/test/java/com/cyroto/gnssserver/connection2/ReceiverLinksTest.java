/*
 * Opens a Bluetooth link through BluetoothStrategy and follows it on the app bus. It checks in
 * turn the connected state, incoming data, an outgoing write, and the reported drop. The test
 * registers itself on GnssToolApp.BUS for the length of each test. State events are queued, and
 * data events are collected until an expected text appears.
 */
package com.cyroto.gnssserver.connection2;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.PeripheralClient;
import com.cyroto.gnssserver.bluetooth.BluetoothConnectionManager;
import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.event.ConnectionStateEvent;
import com.cyroto.gnssserver.event.DataReceivedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The Bluetooth receiver link against a local stand-in for the device, through its strategy and the
 * app bus.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverLinksTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Events are queued rather than kept as a single latest value, so awaitState can skip the
     * stale ones.
     */
    private final BlockingQueue<ConnectionStateEvent> states = new LinkedBlockingQueue<>();
    /**
     * Bytes collected since the last expect, which is how a text split across several events is
     * still matched.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private volatile String expected = "";
    /**
     * Volatile, because expect swaps in a new latch that the test thread then waits on.
     */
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

    /**
     * Synchronized with expect, so a reset and the latch swap never interleave with an append.
     */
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
            // Each poll waits up to five seconds, and a null result fails the test at once.
            event = states.poll(5, SECONDS);
            assertNotNull(event);
        } while (event.isConnected() != connected || event.getDetail() != detail);
    }

    @Test
    public void bluetoothLinkConnectsExchangesDataAndReportsTheDrop() throws Exception {
        BluetoothDevice device = Peer.paired("00:11:22:33:44:55", "RX1");
        ConnectSetting.setBluetoothName("RX1");
        BluetoothStrategy strategy = new BluetoothStrategy();
        // The device must already be bonded and its name set, because the strategy finds the
        // device by that name.
        assertTrue(strategy.start(context));
        // A connected event with detail false is the start of a link.
        awaitState(true, false);
        assertTrue(BluetoothConnectionManager.getInstance().isConnected());

        ShadowBluetoothSocket socket = PeripheralClient.socket(device);
        expect("$GPGGA,1");
        socket.getInputStreamFeeder().write("$GPGGA,1\r\n".getBytes());
        assertTrue(dataLatch.await(5, SECONDS));
        assertTrue(strategy.write(new ByteBuffer("PING".getBytes())));
        // Reads exactly the four bytes the strategy wrote to the device end of the socket.
        assertArrayEquals("PING".getBytes(), PeripheralClient.read(socket.getOutputStreamSink(), 4));

        // The device end closes: a lost link, not a stop.
        socket.getInputStreamFeeder().close();
        // A disconnected event with detail true marks the link as lost.
        awaitState(false, true);
        assertFalse(BluetoothConnectionManager.getInstance().isConnected());
    }
}
