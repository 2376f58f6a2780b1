package com.cyroto.gnssserver.sdk.echosounder;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.cyroto.gnssserver.PeripheralClient;
import com.cyroto.gnssserver.echosounder.IEchoSounder;
import com.cyroto.gnssserver.echosounder.IEchoSounderListener;
import com.cyroto.gnssserver.gnss.data.ConnectionMode;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderConnectStatus;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderOption;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderStatus;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.util.UUID;

/** The echo sounder through the binder GnssService hands out, in demo mode and over Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class EchoSounderTest {
    private final PeripheralClient<EchoSounderConnectStatus, EchoSounderResult> client = new PeripheralClient<>();
    private final IEchoSounderListener listener = new IEchoSounderListener.Stub() {
        @Override
        public void statusChange(EchoSounderStatus status) {
            client.statuses.add(status.getConnectStatus());
        }

        @Override
        public void getDistance(EchoSounderResult result) {
            client.results.add(result);
        }
    };
    private IEchoSounder echoSounder;

    @Before
    public void bind() throws Exception {
        echoSounder = IEchoSounder.Stub.asInterface(client.binder.getEchoSounder());
        echoSounder.addListener(listener);
    }

    @After
    public void unbind() throws Exception {
        echoSounder.disConnect();
        echoSounder.removeListener(listener);
        client.close();
    }

    private static EchoSounderOption option(ConnectionMode mode, EchoSounderType type) {
        EchoSounderOption option = new EchoSounderOption();
        option.setConnectionMode(mode);
        option.setBluetoothAddress("00:11:22:33:44:66");
        option.setDeviceType(type);
        return option;
    }

    @Test
    public void demoStreamsDepths() throws Exception {
        echoSounder.connect(option(ConnectionMode.DEMO, EchoSounderType.NMEA_DBT));
        client.awaitStatus(EchoSounderConnectStatus.CONNECTING);
        client.awaitStatus(EchoSounderConnectStatus.CONNECT_SUCCEED);
        for (int i = 0; i < 2; i++) {
            EchoSounderResult result = client.results.poll(5, SECONDS);
            assertNotNull(result);
            assertTrue(result.getDepth() >= 20 && result.getDepth() < 21);
            assertEquals(result.getDepth() + 1, result.getLowDepth(), 1e-9);
        }
        echoSounder.disConnect();
        client.awaitStatus(EchoSounderConnectStatus.DISCONNECT);

        // The client tries a Bluetooth sounder, then comes back to demo without a disconnect: the link closes.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        echoSounder.connect(option(ConnectionMode.BLUETOOTH, EchoSounderType.NMEA_DBT));
        client.awaitStatus(EchoSounderConnectStatus.CONNECT_SUCCEED);
        echoSounder.connect(option(ConnectionMode.DEMO, EchoSounderType.NMEA_DBT));
        client.awaitStatus(EchoSounderConnectStatus.CONNECT_SUCCEED);
        assertFalse("link still open", device.createRfcommSocketToServiceRecord(UUID.randomUUID()).isConnected());
    }

    @Test
    public void bluetoothSentencesOfEachTypeDecodeToDepthsOverSuccessiveConnects() throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        // Lines end with CR LF; the space-framed sounder opens its stream with CR LF. It comes after another
        // sounder, so a link left registered would hand its frames on twice.
        EchoSounderType[] types = {EchoSounderType.NMEA_DBT, EchoSounderType.SPACE_FRAMED, EchoSounderType.NMEA_DPT,
                EchoSounderType.DFX};
        // The space-framed sounder sends each frame once: the first split over two reads, then one of too few
        // fields. Before their line the DBT and DFX sounders send one too long to read, its CR LF just past the
        // 64 bytes read (CR at 63); the DFX sounder a blank line too.
        String[][] lines = {{"$SDDBT," + "0".repeat(56) + "\r\n$SDDBT,41.0,f,12.50,M,6.8,F\r\n"}, {"\r\nSF 11.6",
                "0 12.4 66\r\n", "SF 10.0\r\n", "SF 11.70 12.4 66\r\n", "SF 11.80 12.4 66\r\n"},
                {"$SDDPT,13.50,0.5\r\n"}, {"\r\n\r\n" + "0".repeat(61) + "\r\nDFX 14.50 15.10 0 11.8\r\n"}};
        double[][] expected = {{12.5}, {11.6, 11.7, 11.8}, {13.5}, {14.5}};
        for (int t = 0; t < types.length; t++) {
            // Each connect opens a new link to the sounder.
            ShadowBluetoothDevice.reset();
            echoSounder.connect(option(ConnectionMode.BLUETOOTH, types[t]));
            client.awaitStatus(EchoSounderConnectStatus.CONNECT_SUCCEED);
            ShadowBluetoothSocket socket = PeripheralClient.socket(device);
            if (types[t] == EchoSounderType.SPACE_FRAMED) {
                // Results the DBT sounder's last lines gave before its link went are not this sounder's.
                client.results.clear();
                for (String frame : lines[t]) {
                    socket.getInputStreamFeeder().write(frame.getBytes());
                    socket.getInputStreamFeeder().flush();
                    Thread.sleep(200);
                }
                for (double depth : expected[t]) {
                    EchoSounderResult result = client.results.poll(5, SECONDS);
                    assertEquals(depth, result == null ? -1 : result.getDepth(), 0);
                }
                assertNull(client.results.poll(300, MILLISECONDS));
            } else {
                // The sounder sends its line every 50 ms until its depth comes back.
                double depth = expected[t][0];
                EchoSounderResult result = client.sendUntil(socket, lines[t][0], r -> r.getDepth() == depth);
                assertTrue(types[t].name(), result != null && result.getDepth() == depth);
            }
            // The sounder drops the link once its lines are read; then the client disconnects.
            socket.getInputStreamFeeder().close();
            client.awaitStatus(EchoSounderConnectStatus.CONNECT_LOSE);
            echoSounder.disConnect();
            client.awaitStatus(EchoSounderConnectStatus.DISCONNECT);
        }
    }
}
