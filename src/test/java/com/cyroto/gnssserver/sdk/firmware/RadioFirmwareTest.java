package com.cyroto.gnssserver.sdk.firmware;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.IGnssServiceBinder;
import com.cyroto.gnssserver.gnss.data.ConnectionMode;
import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareOption;
import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareStatus;
import com.cyroto.gnssserver.radio.IOutRadio;
import com.cyroto.gnssserver.radio.IRadioUpdateFirmwareListener;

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
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** The external radio's firmware update through the binder GnssService hands out. */
@RunWith(RobolectricTestRunner.class)
public class RadioFirmwareTest {
    private static final String ADDRESS = "00:11:22:33:44:88";

    // status * 1000 + progress, as each report is made
    private final BlockingQueue<Integer> reports = new LinkedBlockingQueue<>();
    private final IRadioUpdateFirmwareListener listener = new IRadioUpdateFirmwareListener.Stub() {
        @Override
        public void onUpdateStatusChanged(RadioUpdateFirmwareStatus status) {
            reports.add(status.getStatus() * 1000 + status.getProgress());
        }
    };
    private ServiceController<GnssService> service;
    private IOutRadio radio;

    @Before
    public void bind() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GnssService.class);
        service = Robolectric.buildService(GnssService.class, intent).create();
        IGnssServiceBinder binder = IGnssServiceBinder.Stub.asInterface(service.get().onBind(intent));
        radio = IOutRadio.Stub.asInterface(binder.getOutRadio());
    }

    @After
    public void unbind() throws Exception {
        radio.stopUpdateFirmware();
        service.destroy();
    }

    private static RadioUpdateFirmwareOption option(ConnectionMode mode, String path) {
        RadioUpdateFirmwareOption option = new RadioUpdateFirmwareOption();
        option.setConnectionMode(mode);
        option.setBluetoothAddress(ADDRESS);
        option.setFilePath(path);
        return option;
    }

    private void awaitReport(int status, int progress) throws InterruptedException {
        Integer report;
        do {
            report = reports.poll(5, SECONDS);
            assertNotNull("no " + status + "/" + progress, report);
        } while (report != status * 1000 + progress);
    }

    private static ShadowBluetoothSocket pairRadio() throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        shadowOf(device).setName("RADIO");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        return shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID()));
    }

    @Test
    public void demoReportsProgressToFinishedAndNoTimeoutAfterwards() throws Exception {
        radio.updateFirmware(option(ConnectionMode.DEMO, null), listener);
        awaitReport(1, 0);
        awaitReport(2, 0);
        for (int progress = 25; progress <= 100; progress += 25) {
            awaitReport(2, progress);
        }
        awaitReport(3, 100);
        // The watchdog checks every 5 s and times out an update left 10 s without news.
        assertNull(reports.poll(10500, MILLISECONDS));
    }

    @Test
    public void missingFileAndStopEndWithTheirCodes() throws Exception {
        radio.updateFirmware(option(ConnectionMode.DEMO, null), listener);
        awaitReport(2, 25);
        radio.stopUpdateFirmware();
        awaitReport(0, 0);

        pairRadio();
        radio.updateFirmware(option(ConnectionMode.BLUETOOTH, "/nonexistent/radio.bin"), listener);
        awaitReport(2, 0);
        awaitReport(-3, 0);
        awaitReport(0, 0);
    }

    private static byte[] read(InputStream in, int length) throws Exception {
        byte[] bytes = new byte[length];
        new DataInputStream(in).readFully(bytes);
        return bytes;
    }

    private static byte[] reply(int code) {
        return new byte[]{0x40, 0x2C, (byte) 0xD3, 0x00, (byte) code};
    }

    private static void answer(OutputStream toHost, int code) throws Exception {
        toHost.write(reply(code));
        toHost.flush();
    }

    @Test
    public void bluetoothUpdateSendsTheFileToTheRadioAndFinishes() throws Exception {
        byte[] firmware = new byte[300];
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) (i * 7);
        }
        File file = File.createTempFile("radio", ".bin");
        file.deleteOnExit();
        Files.write(file.toPath(), firmware);
        ShadowBluetoothSocket socket = pairRadio();
        InputStream fromHost = socket.getOutputStreamSink();
        OutputStream toHost = socket.getInputStreamFeeder();

        radio.updateFirmware(option(ConnectionMode.BLUETOOTH, file.getPath()), listener);
        awaitReport(2, 0);
        // The radio: header with the file length, block, one CRC packet per 128 bytes, end.
        assertArrayEquals(new byte[]{0x40, 0x2C, (byte) 0xD3, 0x00, 0x41, 0, 0, 1, 44}, read(fromHost, 9));
        answer(toHost, 0x42);
        assertArrayEquals(reply(0x42), read(fromHost, 5));
        answer(toHost, 0x44);
        for (int offset = 0; offset < firmware.length; offset += 128) {
            byte[] packet = read(fromHost, 135);
            assertArrayEquals(reply(0x44), Arrays.copyOf(packet, 5));
            byte[] payload = Arrays.copyOfRange(packet, 5, 133);
            byte[] expected = Arrays.copyOfRange(firmware, offset, offset + 128);
            Arrays.fill(expected, Math.min(128, firmware.length - offset), 128, (byte) 0x46);
            assertArrayEquals(expected, payload);
            // CRC-16, reflected polynomial 0x8408, init and final xor 0xFFFF, high byte first
            int crc = 0xFFFF;
            for (byte b : payload) {
                crc ^= b & 0xFF;
                for (int k = 0; k < 8; k++) {
                    crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8408 : crc >>> 1;
                }
            }
            crc ^= 0xFFFF;
            assertEquals(crc, (packet[133] & 0xFF) << 8 | (packet[134] & 0xFF));
            answer(toHost, 0x44);
        }
        assertArrayEquals(reply(0x44), read(fromHost, 5));
        answer(toHost, 0x53);
        awaitReport(3, 100);
    }
}
