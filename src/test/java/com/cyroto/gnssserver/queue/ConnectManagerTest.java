/*
 * Drives the connection manager's singleton through a bound client against a local TCP peer that
 * plays the receiver over WiFi, with one case over Bluetooth. Setup binds a new client and starts
 * the peer for every test, and teardown closes the client, so no link outlives its test.
 * connectOverWifi is the common first step: the connect call must succeed, then the client's
 * enabled latch must fall, then the peer must have read INIT. Work posted to the main thread, such
 * as the retry timer or location pushes, only runs when a test idles Robolectric's main looper by
 * hand. A LocationManager shadow records what the mock provider pushes.
 */
package com.cyroto.gnssserver.queue;

import static com.cyroto.gnssserver.connection2.Peer.INIT;
import static com.cyroto.gnssserver.data.GnssEnums.ConnectionWay.CONNECTION_BLUETOOTH;
import static com.cyroto.gnssserver.data.GnssEnums.ConnectionWay.CONNECTION_WIFI;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.cyroto.gnssserver.BoundClient;
import com.cyroto.gnssserver.IReceiver;
import com.cyroto.gnssserver.bluetooth.BluetoothConnectionManager;
import com.cyroto.gnssserver.connection.DeviceType;
import com.cyroto.gnssserver.connection.ReceiverHub;
import com.cyroto.gnssserver.connection2.Peer;
import com.cyroto.gnssserver.event.ConnectionStatusEvent;
import com.cyroto.gnssserver.gnss.data.ConnectionMode;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumDeviceProtocol;
import com.cyroto.gnssserver.mocklocation.MockLocationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * The receiver link's life around the ways: disconnect, retry after a lost link, a peripheral
 * taking the Bluetooth, the outgoing queue, and the mock location provider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ConnectManagerTest.TestProviders.class)
public class ConnectManagerTest {
    /**
     * Used both to select the Bluetooth device and to pair a receiver named RX1 at the same
     * address.
     */
    private static final String MAC = "00:11:22:33:44:66";
    private BoundClient client;
    private Peer.Tcp tcp;

    @Before
    public void bind() throws Exception {
        client = new BoundClient();
        // The peer's server socket supplies the port that each WiFi device info below points at.
        tcp = client.play(new Peer.Tcp());
    }

    @After
    public void unbind() throws Exception {
        client.close();
    }

    private void connectOverWifi(DeviceInfo device) throws Exception {
        assertTrue(client.connect(CONNECTION_WIFI, device));
        BoundClient.await(client.enabled);
        tcp.await(INIT);
    }

    @Test
    public void disconnectDisablesTheProvider() throws Exception {
        connectOverWifi(BoundClient.wifiReceiver(tcp.server.getLocalPort()));
        ConnectManager.getInstance().disconnect();
        BoundClient.await(client.disabled);
        assertFalse(ConnectManager.getInstance().isConnected());
    }

    @Test
    public void lostLinkIsRetriedUntilItConnectsAgain() throws Exception {
        connectOverWifi(BoundClient.wifiReceiver(tcp.server.getLocalPort()));
        // The first enable already counted the old latch down, so a fresh one is needed to see the
        // enable that follows the retry.
        client.enabled = new CountDownLatch(1);
        // Closing the socket at the peer's end drops the link without going through the manager's
        // own disconnect.
        tcp.socket.close();
        BoundClient.await(client.disabled);
        // The timer posts its retry every 7 s for the main thread.
        for (int i = 0; i < 150 && !client.enabled.await(100, MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A count of 0 proves the loop ended because the link came back, not because it ran out of
        // passes.
        assertEquals(0, client.enabled.getCount());
        assertTrue(ConnectManager.getInstance().isConnected());
    }

    @Test
    public void connectingAgainKeepsTheNewLink() throws Exception {
        DeviceInfo device = BoundClient.wifiReceiver(tcp.server.getLocalPort());
        connectOverWifi(device);
        // A second connect while the first link is still up.
        assertTrue(client.connect(CONNECTION_WIFI, device));
        // until the new link has had its own INIT
        for (int i = 0; i < 100 && tcp.text().indexOf(INIT) == tcp.text().lastIndexOf(INIT); i++) {
            Thread.sleep(100);
        }
        // A fix arriving through the new link and a command sent back through it show that the
        // replacing link carries data.
        tcp.sendUntil(client.fix);
        client.awaitFix();
        IReceiver.Stub.asInterface(client.binder.getReceiver()).sendCmdToOem("$AGAIN\r\n".getBytes());
        tcp.await("$AGAIN");
        assertTrue(ConnectManager.getInstance().isConnected());
    }

    @Test
    public void peripheralOnTheSameBluetoothDropsTheReceiver() throws Exception {
        BoundClient.selectBluetooth(MAC);
        Peer.paired(MAC, "RX1");
        assertTrue(client.connect(CONNECTION_BLUETOOTH, new DeviceInfo("RX")));
        BoundClient.await(client.enabled);
        // A range finder reported on the Bluetooth mode is enough to make the receiver's Bluetooth
        // link go down.
        ReceiverHub.getInstance().post(new ConnectionStatusEvent(DeviceType.RANGE_FINDER, ConnectionMode.BLUETOOTH));
        BoundClient.await(client.disabled);
        assertFalse(BluetoothConnectionManager.getInstance().isConnected());
    }

    @Test
    public void queueSendsInOrderWithPausesAndTheClientSeesAndClearsIt() throws Exception {
        DeviceInfo device = BoundClient.wifiReceiver(tcp.server.getLocalPort());
        device.setDevProtocol(EnumDeviceProtocol.LOCAL); // no keep-alive queries in between
        connectOverWifi(device);
        IReceiver receiver = IReceiver.Stub.asInterface(client.binder.getReceiver());
        // All 40 are queued at once, faster than the queue drains them.
        for (int i = 0; i < 40; i++) {
            receiver.sendCmdToOem(("$C" + i + "\r\n").getBytes());
        }
        // Each command is followed by a 50 ms pause, so draining 40 takes 2 s.
        assertTrue(receiver.getGnssServerCmdSize() > 20);
        // Clearing drops everything still waiting, so the size is 0 at once.
        receiver.cleanWaitCmds();
        assertEquals(0, receiver.getGnssServerCmdSize());
        receiver.sendCmdToOem("$END\r\n".getBytes());
        tcp.await("$END");

        // Skips INIT and the two characters after it, leaving only what was sent after the link's
        // start.
        String sent = tcp.text().substring(tcp.text().indexOf(INIT) + INIT.length() + 2);
        StringBuilder expected = new StringBuilder();
        // Splitting with limit -1 keeps trailing pieces, so pieces minus one counts every $C: for
        // "$C0\r\n$C1\r\n$END\r\n" that is 3 - 1 = 2.
        int count = sent.split("\\$C", -1).length - 1;
        for (int i = 0; i < count; i++) {
            expected.append("$C").append(i).append("\r\n");
        }
        // An exact match means the commands went out in queue order with none skipped, and that
        // after the clear only $END went out.
        assertEquals(expected + "$END\r\n", sent);
        // Fewer than 40 shows the clear really removed some.
        assertTrue(count < 40);
    }

    @Test
    public void mockProviderPushesEachFixWithItsExtras() throws Exception {
        // The provider is one per process; Robolectric makes a new application for each test.
        Field manager = MockLocationProvider.class.getDeclaredField("locationManager");
        // Points the singleton's private LocationManager at this test's application, so its pushes
        // reach the shadow below.
        manager.setAccessible(true);
        manager.set(MockLocationProvider.getInstance(), RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        // The list is static, so pushes left from earlier tests are dropped first.
        TestProviders.pushed.clear();
        connectOverWifi(BoundClient.wifiReceiver(tcp.server.getLocalPort()));
        shadowOf(Looper.getMainLooper()).idle(); // the connect's own main-thread work comes first
        tcp.sendUntil(client.fix);
        client.awaitFix();
        // The provider takes each fix on the main thread.
        Bundle extras = new Bundle();
        // Up to 50 passes of 100 ms; earlier pushes may lack the satellite extras, so each pass
        // looks only at the latest pushed location.
        for (int i = 0; i < 50 && !extras.containsKey("satellitesId"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            if (!TestProviders.pushed.isEmpty()) {
                extras = TestProviders.pushed.get(TestProviders.pushed.size() - 1).getExtras();
            }
        }
        assertTrue(extras.containsKey("satellitesId"));
        Location location = TestProviders.pushed.get(TestProviders.pushed.size() - 1);
        assertEquals(LocationManager.GPS_PROVIDER, location.getProvider());
        assertEquals(30.5, location.getLatitude(), 1e-9);
        assertEquals(114, location.getLongitude(), 1e-9);
        assertEquals(1, extras.getInt("diffStatus")); // autonomous
        assertEquals(1.2f, extras.getFloat("hdop"), 1e-6);
        assertEquals(2.0f, extras.getFloat("pdop"), 1e-6);
        assertEquals(5, extras.getInt("satellites"));
        assertArrayEquals(new int[]{1, 2, 3, 4, 5}, extras.getIntArray("satellitesId"));
        assertArrayEquals(new int[]{45, 40, 42, 38, 47}, extras.getIntArray("satellitesSnr"));
    }

    /** Keeps each location pushed to a test provider (Robolectric's location service allows them). */
    @Implements(LocationManager.class)
    public static class TestProviders extends ShadowLocationManager {
        /**
         * Static so the test can read what the shadow instance records.
         */
        static final List<Location> pushed = new CopyOnWriteArrayList<>();

        @Implementation
        protected void setTestProviderLocation(String provider, Location location) {
            // Only records the location; nothing is passed on to the default shadow.
            pushed.add(location);
        }
    }
}
