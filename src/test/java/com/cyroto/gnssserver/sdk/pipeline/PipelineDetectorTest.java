package com.cyroto.gnssserver.sdk.pipeline;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.IGnssServiceBinder;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.DataInputStream;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** The pipeline detector through the binder GnssService hands out, in demo mode and over Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class PipelineDetectorTest {
    private final BlockingQueue<PipelineDetectorConnectStatus> statuses = new LinkedBlockingQueue<>();
    private final BlockingQueue<PipelineDetectorResult> results = new LinkedBlockingQueue<>();
    private final IPipelineDetectorListener listener = new IPipelineDetectorListener.Stub() {
        @Override
        public void statusChange(PipelineDectorStatus status) {
            statuses.add(status.getConnectStatus());
        }

        @Override
        public void getPipelineDetectorResult(PipelineDetectorResult result) {
            results.add(result);
        }
    };
    private ServiceController<GnssService> service;
    private IPipelineDetector detector;

    @Before
    public void bind() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GnssService.class);
        service = Robolectric.buildService(GnssService.class, intent).create();
        IGnssServiceBinder binder = IGnssServiceBinder.Stub.asInterface(service.get().onBind(intent));
        detector = IPipelineDetector.Stub.asInterface(binder.getPipelineDetector());
        detector.addListener(listener);
    }

    @After
    public void unbind() throws Exception {
        detector.disConnect();
        detector.removeListener(listener);
        service.destroy();
    }

    private static PipelineDetectorOption option(ConnectionMode mode) {
        PipelineDetectorOption option = new PipelineDetectorOption();
        option.setConnectionMode(mode);
        option.setBluetoothName("PD1");
        return option;
    }

    private void awaitStatus(PipelineDetectorConnectStatus expected) throws InterruptedException {
        PipelineDetectorConnectStatus status;
        do {
            status = statuses.poll(5, SECONDS);
            assertNotNull("no " + expected, status);
        } while (status != expected);
    }

    @Test
    public void demoReportsResults() throws Exception {
        detector.connect(option(ConnectionMode.DEMO));
        awaitStatus(PipelineDetectorConnectStatus.CONNECTING);
        awaitStatus(PipelineDetectorConnectStatus.CONNECT_SUCCESED);
        PipelineDetectorResult result = results.poll(5, SECONDS);
        assertNotNull(result);
        assertTrue(result.getDepth() >= 1 && result.getDepth() < 2);
        assertEquals(result.getDepth() + 140, result.getLocatorGain(), 1e-9);
        assertEquals(3, result.getMode());
        detector.disConnect();
        awaitStatus(PipelineDetectorConnectStatus.DISCONNECT);
    }

    @Test
    public void bluetoothReadingsBecomeResults() throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:77");
        shadowOf(device).setName("PD1");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        detector.connect(option(ConnectionMode.BLUETOOTH));
        awaitStatus(PipelineDetectorConnectStatus.CONNECT_SUCCESED);
        ShadowBluetoothSocket socket = shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID()));

        // The detector sends a reading every 50 ms until its result comes back.
        PipelineDetectorResult result = null;
        for (int i = 0; i < 100 && (result == null || result.getDepth() != 1.25); i++) {
            socket.getInputStreamFeeder().write("$LOC,1250,512,1003,141.5,2\r\n".getBytes());
            socket.getInputStreamFeeder().flush();
            result = results.poll(50, MILLISECONDS);
        }
        assertEquals(1.25, result.getDepth(), 0);
        assertEquals(512, result.getFrequency());
        assertEquals(1003, result.getLocateCurrent());
        assertEquals(141.5, result.getLocatorGain(), 1e-9);
        assertEquals(2, result.getMode());

        detector.writeDataToDevice("PING".getBytes());
        byte[] sent = new byte[4];
        new DataInputStream(socket.getOutputStreamSink()).readFully(sent);
        assertArrayEquals("PING".getBytes(), sent);
        // The detector drops the link once its readings are read; then the client disconnects.
        socket.getInputStreamFeeder().close();
        awaitStatus(PipelineDetectorConnectStatus.CONNECT_LOSE);
        detector.disConnect();
        awaitStatus(PipelineDetectorConnectStatus.DISCONNECT);
    }
}
