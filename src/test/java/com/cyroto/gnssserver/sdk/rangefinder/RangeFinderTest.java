/*
 * Drives the range finder through the service binder, in demo mode, over Bluetooth LE for three
 * models and over classic Bluetooth for BOSCH_GLM_50C. For LE the test stands in for the device:
 * connectBle builds the GATT service on the shadow link and fires the connected callback, notify
 * pushes characteristic changes, and the bytes written are checked per model. Each shot arrives as
 * a distance and an inclination, and assertShot also checks the laser height derived from them.
 * The listener queues statuses and results, and each test ends by disconnecting, removing the
 * listener and closing the client.
 */
package com.cyroto.gnssserver.sdk.rangefinder;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.cyroto.gnssserver.PeripheralClient;
import com.cyroto.gnssserver.connection2.Peer;
import com.cyroto.gnssserver.gnss.data.ConnectionMode;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderConnectStatus;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderResult;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderStatus;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderType;
import com.cyroto.gnssserver.rangefinder.IRangeFinder;
import com.cyroto.gnssserver.rangefinder.IRangeFinderListener;
import com.cyroto.gnssserver.sdk.rangefinder.protocol.BoschGlm120cProtocol;
import com.cyroto.gnssserver.sdk.rangefinder.protocol.BoschGlm50cProtocol;
import com.cyroto.gnssserver.sdk.rangefinder.protocol.LeicaDistoProtocol;
import com.cyroto.gnssserver.sdk.rangefinder.protocol.SdnwayProtocol;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

/** The range finder through the binder GnssService hands out, in demo mode and over Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class RangeFinderTest {
    /**
     * The standard Client Characteristic Configuration Descriptor, which a client writes to turn
     * on notifications or indications; each test characteristic carries one.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    // 12.3456 m at 10.00 degrees from plumb: int32 LE in 0.1 mm, int16 LE in 0.01 degree
    private static final byte[] SHOT = {0x40, (byte) 0xE2, 0x01, 0x00, (byte) 0xE8, 0x03};
    /**
     * SHOT's six bytes with three bytes before them and 0x14 after, the frame both BOSCH models
     * are fed; the BOSCH_GLM_50C test sends it in two pieces.
     */
    private static final byte[] BOSCH_SHOT = {(byte) 0xC0, 0x40, 0x06, 0x40, (byte) 0xE2, 0x01, 0x00, (byte) 0xE8, 0x03, 0x14};

    private final PeripheralClient<RangeFinderConnectStatus, RangeFinderResult> client = new PeripheralClient<>();
    private final IRangeFinderListener listener = new IRangeFinderListener.Stub() {
        @Override
        public void statusChange(RangeFinderStatus status) {
            client.statuses.add(status.getConnectStatus());
        }

        @Override
        public void getDistance(RangeFinderResult result) {
            client.results.add(result);
        }
    };
    private IRangeFinder rangeFinder;

    @Before
    public void bind() throws Exception {
        rangeFinder = IRangeFinder.Stub.asInterface(client.binder.getRangeFinder());
        rangeFinder.addListener(listener);
    }

    @After
    public void unbind() throws Exception {
        rangeFinder.disConnect();
        rangeFinder.removeListener(listener);
        client.close();
    }

    /**
     * Classic models are found by name and LE models by address, so the unused one is passed as
     * null.
     */
    private static RangerFinderOption option(ConnectionMode mode, RangerFinderType type, String name, String address) {
        RangerFinderOption option = new RangerFinderOption();
        option.setConnectionMode(mode);
        option.setDeviceType(type);
        option.setBluetoothName(name);
        option.setBluetoothAddress(address);
        return option;
    }

    /**
     * Takes the next result and checks laser height as distance * cos(inclination): 12.3456 m at
     * 10 degrees gives about 12.158 m, and the demo shot of 5.0 m at 0 degrees gives 5.0.
     */
    private void assertShot(double distance, double inclination) throws Exception {
        RangeFinderResult result = client.results.poll(5, SECONDS);
        assertNotNull(result);
        assertEquals(distance, result.getDistance(), 1e-9);
        assertEquals(inclination, result.getInclination(), 1e-9);
        assertEquals(distance * Math.cos(Math.toRadians(inclination)), rangeFinder.getLaserHeight(), 1e-9);
    }

    @Test
    public void demoConnectsMeasuresAndDisconnects() throws Exception {
        rangeFinder.connect(option(ConnectionMode.DEMO, RangerFinderType.NONE, null, null));
        client.awaitStatus(RangeFinderConnectStatus.CONNECTING);
        client.awaitStatus(RangeFinderConnectStatus.CONNECT_SUCCESED);
        // The demo accepts the preparation and the raw write without error; only the shot from
        // collection is checked.
        rangeFinder.readyCollection();
        rangeFinder.writeDataToDevice(new byte[]{1});
        rangeFinder.collection();
        assertShot(5.0, 0.0);
        rangeFinder.disConnect();
        client.awaitStatus(RangeFinderConnectStatus.DISCONNECT);
    }

    /**
     * The device's GATT server: the shadow discovers the service and takes the writes; link changes
     * and indications go straight to the client's GATT callback.
     */
    private BluetoothGatt connectBle(RangerFinderType type, String address, UUID service, UUID... uuids) throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        rangeFinder.connect(option(ConnectionMode.BLUETOOTH, type, null, address));
        // Waiting for CONNECTING before reading the shadow's links gives the service's connect
        // time to open its GATT link.
        client.awaitStatus(RangeFinderConnectStatus.CONNECTING);
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // The newest link on this device is the one this connect just opened.
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService gattService = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID uuid : uuids) {
            // Each characteristic offers read, write, notify and indicate, so whichever of them a
            // model uses is available.
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_READ
                    | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY
                    | BluetoothGattCharacteristic.PROPERTY_INDICATE, BluetoothGattCharacteristic.PERMISSION_READ
                    | BluetoothGattCharacteristic.PERMISSION_WRITE);
            c.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
            gattService.addCharacteristic(c);
            // Marks the characteristic as one the shadow allows notifications on.
            shadowOf(gatt).allowCharacteristicNotification(c);
        }
        // Service discovery on the shadow link will return this service.
        shadowOf(gatt).addDiscoverableService(gattService);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Returns once the service reports success, so the caller's writes and notifications go to
        // a link that is set up.
        client.awaitStatus(RangeFinderConnectStatus.CONNECT_SUCCESED);
        return gatt;
    }

    /**
     * Stands in for a device notification: it sets the value, then calls the client's callback
     * directly with that characteristic.
     */
    private static void notify(BluetoothGatt gatt, UUID service, UUID uuid, byte[] value) {
        BluetoothGattCharacteristic c = gatt.getService(service).getCharacteristic(uuid);
        c.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c);
    }

    @Test
    public void bleModelsTakeTheirCommandsAndDecodeAShot() throws Exception {
        BluetoothGatt disto = connectBle(RangerFinderType.LEICA_DISTO_D810, "00:11:22:33:44:01",
                LeicaDistoProtocol.SERVICE_UUID, LeicaDistoProtocol.MEASUREMENT_UUID, LeicaDistoProtocol.COMMAND_UUID);
        rangeFinder.readyCollection();
        // For LEICA_DISTO_D810, readyCollection writes ON and collection writes MEAS; SDNWAY below
        // gets the same words with CR LF.
        assertArrayEquals("ON".getBytes(), shadowOf(disto).getLatestWrittenBytes());
        rangeFinder.collection();
        assertArrayEquals("MEAS".getBytes(), shadowOf(disto).getLatestWrittenBytes());
        // SHOT decodes as 0x0001E240 = 123456 tenths of a millimetre, which is 12.3456 m, and
        // 0x03E8 = 1000 hundredths, which is 10.00 degrees.
        notify(disto, LeicaDistoProtocol.SERVICE_UUID, LeicaDistoProtocol.MEASUREMENT_UUID, SHOT);
        assertShot(12.3456, 10.0);
        rangeFinder.disConnect();
        client.awaitStatus(RangeFinderConnectStatus.DISCONNECT);

        BluetoothGatt sdnway = connectBle(RangerFinderType.SDNWAY, "00:11:22:33:44:02",
                SdnwayProtocol.SERVICE_UUID, SdnwayProtocol.NOTIFY_UUID, SdnwayProtocol.WRITE_UUID);
        rangeFinder.readyCollection();
        assertArrayEquals("ON\r\n".getBytes(), shadowOf(sdnway).getLatestWrittenBytes());
        rangeFinder.collection();
        assertArrayEquals("MEAS\r\n".getBytes(), shadowOf(sdnway).getLatestWrittenBytes());
        // The text shot D,12.3456,10.00 arrives in two notifications and is joined into one
        // result: 12.3456 m at 10.00 degrees.
        notify(sdnway, SdnwayProtocol.SERVICE_UUID, SdnwayProtocol.NOTIFY_UUID, "D,12.3456,".getBytes());
        notify(sdnway, SdnwayProtocol.SERVICE_UUID, SdnwayProtocol.NOTIFY_UUID, "10.00\r\n".getBytes());
        assertShot(12.3456, 10.0);
        rangeFinder.disConnect();
        client.awaitStatus(RangeFinderConnectStatus.DISCONNECT);

        BluetoothGatt glm = connectBle(RangerFinderType.BOSCH_GLM_120C, "00:11:22:33:44:03",
                BoschGlm120cProtocol.SERVICE_UUID, BoschGlm120cProtocol.CHARACTERISTIC_UUID);
        // No readyCollection here: the BOSCH_GLM_120C init command shows up as the latest write
        // once the main looper has run 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The expected bytes come from the protocol class itself, so the test checks which command
        // goes out, not what it contains.
        assertArrayEquals(BoschGlm120cProtocol.getInstance().getInitCommand(), shadowOf(glm).getLatestWrittenBytes());
        rangeFinder.collection();
        assertArrayEquals(BoschGlm120cProtocol.getInstance().getMeasureCommand(), shadowOf(glm).getLatestWrittenBytes());
        notify(glm, BoschGlm120cProtocol.SERVICE_UUID, BoschGlm120cProtocol.CHARACTERISTIC_UUID, BOSCH_SHOT);
        assertShot(12.3456, 10.0);
        rangeFinder.disConnect();
        client.awaitStatus(RangeFinderConnectStatus.DISCONNECT);
    }

    @Test
    public void bleReadsAskedWhileOneAwaitsItsAnswerGoOutAfterIt() throws Exception {
        BluetoothGatt disto = connectBle(RangerFinderType.LEICA_DISTO_D810, "00:11:22:33:44:04", LeicaDistoProtocol.SERVICE_UUID,
                LeicaDistoProtocol.MEASUREMENT_UUID, LeicaDistoProtocol.CONFIG_UUID, LeicaDistoProtocol.EXTRA_UUID, LeicaDistoProtocol.EXTRA2_UUID);
        // The config read is unanswered (no value yet); the two extras were asked meanwhile.
        BluetoothGattService service = disto.getService(LeicaDistoProtocol.SERVICE_UUID);
        // The values are set first, so whichever extra is read next yields a distinct byte.
        service.getCharacteristic(LeicaDistoProtocol.EXTRA_UUID).setValue("E".getBytes());
        service.getCharacteristic(LeicaDistoProtocol.EXTRA2_UUID).setValue("F".getBytes());
        // Answering the pending CONFIG read lets the first queued read go out: the latest read is
        // EXTRA's E, not EXTRA2's F, so queued reads leave one at a time in the order they were
        // asked.
        shadowOf(disto).getGattCallback().onCharacteristicRead(disto, service.getCharacteristic(LeicaDistoProtocol.CONFIG_UUID), BluetoothGatt.GATT_SUCCESS);
        assertArrayEquals("E".getBytes(), shadowOf(disto).getLatestReadBytes());
    }

    @Test
    public void connectingAnotherBleDeviceReleasesTheFirst() throws Exception {
        BluetoothGatt disto = connectBle(RangerFinderType.LEICA_DISTO_D810, "00:11:22:33:44:05",
                LeicaDistoProtocol.SERVICE_UUID, LeicaDistoProtocol.MEASUREMENT_UUID);
        // No status is awaited: the first link's DISCONNECT can land on the manager's one status object
        // before its CONNECTING for the second device is delivered.
        rangeFinder.connect(option(ConnectionMode.BLUETOOTH, RangerFinderType.SDNWAY, null, "00:11:22:33:44:06"));
        // The LEICA_DISTO_D810 GATT link is closed as soon as the second connect returns.
        assertTrue(shadowOf(disto).isClosed());
    }

    @Test
    public void glm50cOverClassicBluetoothMeasuresAndReportsFailureAndLoss() throws Exception {
        // Paired under the name GLM50C; the option selects the device by name, with no address.
        BluetoothDevice device = Peer.paired("00:11:22:33:44:50", "GLM50C");

        rangeFinder.connect(option(ConnectionMode.BLUETOOTH, RangerFinderType.BOSCH_GLM_50C, "GLM 50", null));
        // "GLM 50" does not match the paired name GLM50C, and the connect ends in CONNECT_FAILE.
        client.awaitStatus(RangeFinderConnectStatus.CONNECT_FAILE);

        // "glm50c" differs from GLM50C only in letter case, and this time the connect succeeds.
        rangeFinder.connect(option(ConnectionMode.BLUETOOTH, RangerFinderType.BOSCH_GLM_50C, "glm50c", null));
        client.awaitStatus(RangeFinderConnectStatus.CONNECT_SUCCESED);
        ShadowBluetoothSocket socket = PeripheralClient.socket(device);
        // The four-byte init command is written as soon as the link is up, before any collection
        // call.
        assertArrayEquals(BoschGlm50cProtocol.getInstance().getInitCommand(), PeripheralClient.read(socket.getOutputStreamSink(), 4));
        rangeFinder.collection();
        assertArrayEquals(BoschGlm50cProtocol.getInstance().getMeasureCommand(), PeripheralClient.read(socket.getOutputStreamSink(), 4));
        rangeFinder.writeDataToDevice("PING".getBytes());
        // The raw write passes through after the measure command, in order.
        assertArrayEquals("PING".getBytes(), PeripheralClient.read(socket.getOutputStreamSink(), 4));

        // An acknowledgement, then the shot split across two reads.
        socket.getInputStreamFeeder().write(new byte[]{(byte) 0xC0, 0x55, 0x00, 0x15, (byte) 0xC0, 0x40, 0x06, 0x40});
        // The first read holds a four-byte acknowledgement frame, 0xC0 0x55 0x00 0x15, then the
        // first four BOSCH_SHOT bytes; the second read carries the other six, so the decoder has
        // to skip the acknowledgement and keep the partial frame until it completes.
        socket.getInputStreamFeeder().flush();
        socket.getInputStreamFeeder().write(new byte[]{(byte) 0xE2, 0x01, 0x00, (byte) 0xE8, 0x03, 0x14});
        socket.getInputStreamFeeder().flush();
        assertShot(12.3456, 10.0);

        // The device end drops the link.
        socket.getInputStreamFeeder().close();
        // Closing the device end's stream is reported as CONNECT_LOSE; the disConnect in unbind
        // follows.
        client.awaitStatus(RangeFinderConnectStatus.CONNECT_LOSE);
    }
}
