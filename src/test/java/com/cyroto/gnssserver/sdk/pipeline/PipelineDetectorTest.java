/*
 * Drives the pipeline detector through the service binder and checks what the registered listener
 * receives: connect statuses go into one queue, results into another. The demo test checks the
 * generated results and that switching back to demo closes a Bluetooth link. The Bluetooth test
 * feeds a text reading over a shadow socket, then checks each decoded field, a raw write to the
 * device and the loss of the link.
 */
package com.cyroto.gnssserver.sdk.pipeline;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;

import com.cyroto.gnssserver.PeripheralClient;
import com.cyroto.gnssserver.connection2.Peer;
import com.cyroto.gnssserver.gnss.data.ConnectionMode;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDectorStatus;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorConnectStatus;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorOption;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorResult;
import com.cyroto.gnssserver.pipeline.IPipelineDetector;
import com.cyroto.gnssserver.pipeline.IPipelineDetectorListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.util.UUID;

/** The pipeline detector through the binder GnssService hands out, in demo mode and over Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class PipelineDetectorTest {
    private final PeripheralClient<PipelineDetectorConnectStatus, PipelineDetectorResult> client = new PeripheralClient<>();
    private final IPipelineDetectorListener listener = new IPipelineDetectorListener.Stub() {
        @Override
        public void statusChange(PipelineDectorStatus status) {
            client.statuses.add(status.getConnectStatus());
        }

        @Override
        public void getPipelineDetectorResult(PipelineDetectorResult result) {
            client.results.add(result);
        }
    };
    private IPipelineDetector detector;

    @Before
    public void bind() throws Exception {
        detector = IPipelineDetector.Stub.asInterface(client.binder.getPipelineDetector());
        detector.addListener(listener);
    }

    @After
    public void unbind() throws Exception {
        detector.disConnect();
        detector.removeListener(listener);
        client.close();
    }

    /**
     * The detector is chosen by Bluetooth name only; Peer.paired in the Bluetooth cases registers
     * a device under the same name, PD1.
     */
    private static PipelineDetectorOption option(ConnectionMode mode) {
        PipelineDetectorOption option = new PipelineDetectorOption();
        option.setConnectionMode(mode);
        option.setBluetoothName("PD1");
        return option;
    }

    @Test
    public void demoReportsResults() throws Exception {
        detector.connect(option(ConnectionMode.DEMO));
        client.awaitStatus(PipelineDetectorConnectStatus.CONNECTING);
        client.awaitStatus(PipelineDetectorConnectStatus.CONNECT_SUCCESED);
        PipelineDetectorResult result = client.results.poll(5, SECONDS);
        assertNotNull(result);
        // Demo depths fall in [1, 2), and the gain follows as depth + 140, so a depth of 1.5 comes
        // with a gain of 141.5.
        assertTrue(result.getDepth() >= 1 && result.getDepth() < 2);
        assertEquals(result.getDepth() + 140, result.getLocatorGain(), 1e-9);
        assertEquals(3, result.getMode());
        detector.disConnect();
        client.awaitStatus(PipelineDetectorConnectStatus.DISCONNECT);

        // The client tries a Bluetooth detector, then comes back to demo without a disconnect: the link closes.
        BluetoothDevice device = Peer.paired("00:11:22:33:44:77", "PD1");
        detector.connect(option(ConnectionMode.BLUETOOTH));
        client.awaitStatus(PipelineDetectorConnectStatus.CONNECT_SUCCESED);
        // Connecting to demo while the Bluetooth link is up is the switch under test; no
        // DISCONNECT is awaited in between.
        detector.connect(option(ConnectionMode.DEMO));
        client.awaitStatus(PipelineDetectorConnectStatus.CONNECT_SUCCESED);
        // A new socket to the same device reports not connected once the service has let its link
        // go.
        assertFalse("link still open", device.createRfcommSocketToServiceRecord(UUID.randomUUID()).isConnected());
    }

    @Test
    public void bluetoothReadingsBecomeResults() throws Exception {
        BluetoothDevice device = Peer.paired("00:11:22:33:44:77", "PD1");
        detector.connect(option(ConnectionMode.BLUETOOTH));
        client.awaitStatus(PipelineDetectorConnectStatus.CONNECT_SUCCESED);
        // The shadow socket the service opened to PD1, through which the test plays the detector.
        ShadowBluetoothSocket socket = PeripheralClient.socket(device);

        // The detector sends a reading every 50 ms until its result comes back.
        PipelineDetectorResult result = client.sendUntil(socket, "$LOC,1250,512,1003,141.5,2\r\n", r -> r.getDepth() == 1.25);
        // The reading's fields map in order: 1250 gives depth 1.25 (1250 / 1000), 512 the
        // frequency, 1003 the current, 141.5 the gain and 2 the mode.
        assertEquals(1.25, result.getDepth(), 0);
        assertEquals(512, result.getFrequency());
        assertEquals(1003, result.getLocateCurrent());
        assertEquals(141.5, result.getLocatorGain(), 1e-9);
        assertEquals(2, result.getMode());

        detector.writeDataToDevice("PING".getBytes());
        // writeDataToDevice passes the bytes unchanged to the socket's output, where all four are
        // read back.
        assertArrayEquals("PING".getBytes(), PeripheralClient.read(socket.getOutputStreamSink(), 4));
        // The detector drops the link once its readings are read; then the client disconnects.
        socket.getInputStreamFeeder().close();
        // Closing the device side's stream is reported as CONNECT_LOSE, not DISCONNECT; only the
        // later disConnect gives DISCONNECT.
        client.awaitStatus(PipelineDetectorConnectStatus.CONNECT_LOSE);
        detector.disConnect();
        client.awaitStatus(PipelineDetectorConnectStatus.DISCONNECT);
    }
}
