/*
 * Runs one test for each connection way and device mark, and each test ends in a fix at a bound
 * client. A Peer on this machine plays the receiver: a pty for serial, UDP or TCP sockets, the
 * shadowed Bluetooth stack, or the platform location manager. Each test connects through the
 * client and waits until the expected start-up texts have reached the commands peer. It then
 * repeats NMEA from the nmea peer until the client reports a fix. Where the two peers differ, the
 * device mark only configures a module, and the position comes from the platform GNSS.
 */
package com.cyroto.gnssserver.connection2;

import static com.cyroto.gnssserver.data.GnssEnums.ConnectionWay.CONNECTION_ANDROID;
import static com.cyroto.gnssserver.data.GnssEnums.ConnectionWay.CONNECTION_BLUETOOTH;
import static com.cyroto.gnssserver.data.GnssEnums.ConnectionWay.CONNECTION_WIFI;
import static com.cyroto.gnssserver.connection2.Peer.INIT;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.location.LocationManager;

import com.cyroto.gnssserver.BoundClient;
import com.cyroto.gnssserver.data.GnssEnums.ConnectionWay;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumSpecialMark;
import com.cyroto.gnssserver.queue.ConnectManager;
import com.cyroto.gnssserver.util.ByteUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Each strategy StrategyFactory picks, one test each, from the way and device a host selects to a
 * fix at the client: the device, played by this machine, gets the way's start-up commands and the
 * SDK's init, then sends NMEA. Where a way only configures a module (over serial or UDP), the NMEA
 * comes from the phone's own GNSS.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionWaysTest {
    private static final String MAC = "00:11:22:33:44:55";
    /**
     * A prefix only, without a checksum: the assertion needs just this text to appear among the
     * commands.
     */
    private static final String CONSTELLATIONS = "$PSIMC,RECEIVER_CMD_SET_OUTPUT_SATELLITE_CONSTLLITION,";
    /**
     * Decoded once into ISO-8859-1 text, so it can be looked for in what a peer received as text.
     */
    private static final String CFG_PRT = ubx("B5 62 06 00 14 00 01 00 00 00 D0 08 00 00 00 C2 01 00 23 00 23 00 00 00 00 00 FC 1E");
    /**
     * A new client is bound before each test and closed after it, so no link carries over between
     * tests.
     */
    private BoundClient client;

    @Before
    public void bind() throws Exception {
        client = new BoundClient();
    }

    @After
    public void unbind() throws Exception {
        client.close();
    }

    /**
     * Bytes map one to one onto characters in ISO-8859-1, the same charset Peer uses for what it
     * receives. The two strings therefore compare byte for byte.
     */
    private static String ubx(String hex) {
        return new String(ByteUtils.hexToBytes(ByteUtils.normalizeHex(hex)), ISO_8859_1);
    }

    private static DeviceInfo device(EnumSpecialMark mark) {
        DeviceInfo device = new DeviceInfo("RX");
        device.setSpecialMark(mark);
        return device;
    }

    /**
     * Points the device at the pty's slave path. usePortConnect decides, together with the mark,
     * whether NMEA is read from that port or from the platform GNSS in the tests below.
     */
    private DeviceInfo serialDevice(Peer.Pty pty, EnumSpecialMark mark, int usePortConnect) {
        DeviceInfo device = device(mark);
        device.setUsePortConnect(usePortConnect);
        device.setSupportPort(1);
        device.setPort(pty.path);
        return device;
    }

    /**
     * The platform peer works on the bound service's location manager, so its NMEA reaches
     * whatever listener the service registered.
     */
    private Peer gps() {
        return client.play(new Peer.Platform(client.service.get()));
    }

    /** Connects, then checks the start-up commands at the device and a fix from the NMEA. */
    private void connectsAndFixes(ConnectionWay way, DeviceInfo device, Peer commands, Peer nmea, String... startup)
            throws Exception {
        assertTrue(client.connect(way, device));
        fixes(commands, nmea, startup);
    }

    private void fixes(Peer commands, Peer nmea, String... startup) throws Exception {
        commands.await(startup);
        // Resending is needed because data sent before the SDK is ready is lost.
        nmea.sendUntil(client.fix);
        client.awaitFix();
        // The fix must carry the position in the repeated NMEA, to within 1e-9.
        assertEquals(30.5, client.lastFix.latitude, 1e-9);
        assertEquals(114, client.lastFix.longitude, 1e-9);
    }

    /** Disconnects, then checks that no location updates stay requested from the phone's provider. */
    private void releasesProvider() {
        ConnectManager.getInstance().disconnect();
        LocationManager manager = (LocationManager) client.service.get().getSystemService(Context.LOCATION_SERVICE);
        // An empty listener list means the disconnect removed every location request the way had
        // made.
        assertEquals(List.of(), shadowOf(manager).getLocationUpdateListeners());
    }

    @Test
    public void androidGpsStrategy() throws Exception {
        Peer gps = gps();
        connectsAndFixes(CONNECTION_ANDROID, device(EnumSpecialMark.NONE), gps, gps);
    }

    @Test
    public void deviceSession() throws Exception {
        Peer.Pty pty = client.play(new Peer.Pty());
        // With no special mark, the port session sends only the SDK init before reading NMEA from
        // the same pty.
        connectsAndFixes(CONNECTION_ANDROID, serialDevice(pty, EnumSpecialMark.NONE, 1), pty, pty, INIT);
    }

    @Test
    public void serialConnection() throws Exception {
        Peer.Pty pty = client.play(new Peer.Pty());
        // MODIFY_BAUDRATE adds the UBX port frame before the init and the constellation command
        // after it. The NMEA still comes from the pty.
        connectsAndFixes(CONNECTION_ANDROID, serialDevice(pty, EnumSpecialMark.MODIFY_BAUDRATE, 1), pty, pty,
                CFG_PRT, INIT, CONSTELLATIONS);
    }

    @Test
    public void ubxSerialSession() throws Exception {
        Peer.Pty pty = client.play(new Peer.Pty());
        // With usePortConnect 0, the pty only takes configuration, and the position comes from the
        // platform GNSS.
        connectsAndFixes(CONNECTION_ANDROID, serialDevice(pty, EnumSpecialMark.LT600T_NEW, 0), pty, gps(),
                CFG_PRT, INIT, CONSTELLATIONS);
    }

    @Test
    public void lt600tdStrategy() throws Exception {
        Peer.Pty pty = client.play(new Peer.Pty());
        // The NMEA-style commands arrive concatenated in one write, which is why each is matched
        // as a single string.
        connectsAndFixes(CONNECTION_ANDROID, serialDevice(pty, EnumSpecialMark.LT600TD, 0), pty, gps(),
                "$CCCAS,1,5*55$CCCFG,1*5F", INIT, "$CCMSG,GST,1,1,*19$CCCFG,1*5F", CONSTELLATIONS);
    }

    @Test
    public void ubxMessageSession() throws Exception {
        Peer.Pty pty = client.play(new Peer.Pty());
        connectsAndFixes(CONNECTION_ANDROID, serialDevice(pty, EnumSpecialMark.LT701, 0), pty, gps(),
                ubx("B5 62 06 01 08 00 02 15 00 00 00 00 00 00 26 46 B5 62 06 01 08 00 02 13 00 00 00 00 00 00 24 38"), INIT);
    }

    @Test
    public void configSession() throws Exception {
        Peer.Udp udp = client.play(new Peer.Udp());
        // No way is given beyond CONNECTION_ANDROID. The LT700T mark alone sends the configuration
        // over UDP instead of a serial port.
        connectsAndFixes(CONNECTION_ANDROID, device(EnumSpecialMark.LT700T), udp, gps(), CFG_PRT, INIT);
    }

    @Test
    public void nmeaConfigSession() throws Exception {
        Peer.Udp udp = client.play(new Peer.Udp());
        // These are listed separately because UDP delivers them as separate datagrams rather than
        // one joined text.
        connectsAndFixes(CONNECTION_ANDROID, device(EnumSpecialMark.LT700TD), udp, gps(),
                "$CCCAS,1,5*55", "$CCCFG,1*5F", INIT, "$CCMSG,GST,1,1,*19", CONSTELLATIONS);
    }

    @Test
    public void locationConnection() throws Exception {
        Peer.Udp udp = client.play(new Peer.Udp());
        // LT700H also reads its NMEA from the UDP module, so the same peer both checks the
        // commands and sends the data.
        connectsAndFixes(CONNECTION_ANDROID, device(EnumSpecialMark.LT700H), udp, udp, CFG_PRT, INIT);
        releasesProvider();
    }

    @Test
    public void ubxStrategy() throws Exception {
        Peer.Udp udp = client.play(new Peer.Udp());
        DeviceInfo device = device(EnumSpecialMark.NONE);
        // Setting ConnType to 4 takes the UBX strategy even though the mark is NONE.
        device.setConnType(4);
        connectsAndFixes(CONNECTION_ANDROID, device, udp, udp, CFG_PRT, INIT);
        releasesProvider();
    }

    @Test
    public void moduleSession() throws Exception {
        Peer.Tcp tcp = client.play(new Peer.Tcp());
        // The WiFi device is built on the peer server's port, which the system chose when the
        // server was bound.
        connectsAndFixes(CONNECTION_WIFI, BoundClient.wifiReceiver(tcp.server.getLocalPort()), tcp, tcp, INIT);
    }

    @Test
    public void bluetoothStrategy() throws Exception {
        // The MAC selected here is the one the paired device below is created with, so the link
        // finds it among the bonded devices.
        BoundClient.selectBluetooth(MAC);
        Peer.Rfcomm rfcomm = new Peer.Rfcomm(Peer.paired(MAC, "RX1"));
        connectsAndFixes(CONNECTION_BLUETOOTH, device(EnumSpecialMark.NONE), rfcomm, rfcomm, INIT);
    }

    @Test
    public void bleStrategy() throws Exception {
        BoundClient.selectBluetooth(MAC);
        BluetoothDevice paired = Peer.paired(MAC, "RX1");
        DeviceInfo device = device(EnumSpecialMark.NONE);
        device.setIsBle(1);
        // Connect has to run first, because accept answers the GATT connection it opened.
        assertTrue(client.connect(CONNECTION_BLUETOOTH, device));
        Peer.Gatt gatt = new Peer.Gatt();
        gatt.accept(paired);
        fixes(gatt, gatt, INIT);
    }
}
