/*
 * Drives the external radio's firmware update through the service binder and checks the reports
 * that reach the listener, each queued as one integer, status * 1000 + progress. The demo tests
 * follow progress, a restart, a stop and a missing file. The Bluetooth test plays the radio on a
 * Robolectric socket: it reads each frame the host sends and answers with five-byte replies until
 * the update reports done. The listener is passed with every updateFirmware call, and each test
 * ends by stopping any update still running before the client closes.
 */
package com.cyroto.gnssserver.sdk.firmware;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyroto.gnssserver.PeripheralClient;
import com.cyroto.gnssserver.connection2.Peer;
import com.cyroto.gnssserver.gnss.data.ConnectionMode;
import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareOption;
import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareStatus;
import com.cyroto.gnssserver.radio.IOutRadio;
import com.cyroto.gnssserver.radio.IRadioUpdateFirmwareListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/** The external radio's firmware update through the binder GnssService hands out. */
@RunWith(RobolectricTestRunner.class)
public class RadioFirmwareTest {
    /**
     * Both the option and the paired radio use this address, so the Bluetooth update reaches the
     * socket the test holds.
     */
    private static final String ADDRESS = "00:11:22:33:44:88";

    // Statuses are status * 1000 + progress, as each report is made.
    private final PeripheralClient<Integer, Void> client = new PeripheralClient<>();
    private final IRadioUpdateFirmwareListener listener = new IRadioUpdateFirmwareListener.Stub() {
        @Override
        public void onUpdateStatusChanged(RadioUpdateFirmwareStatus status) {
            // Progress stays within 0 to 100 here, so each pair encodes to a distinct number:
            // status 2 at 25 percent is 2025, and status -3 at 0 is -3000.
            client.statuses.add(status.getStatus() * 1000 + status.getProgress());
        }
    };
    private IOutRadio radio;

    @Before
    public void bind() throws Exception {
        radio = IOutRadio.Stub.asInterface(client.binder.getOutRadio());
    }

    @After
    public void unbind() throws Exception {
        radio.stopUpdateFirmware();
        client.close();
    }

    private static RadioUpdateFirmwareOption option(ConnectionMode mode, String path) {
        RadioUpdateFirmwareOption option = new RadioUpdateFirmwareOption();
        option.setConnectionMode(mode);
        option.setBluetoothAddress(ADDRESS);
        option.setFilePath(path);
        return option;
    }

    /**
     * Encodes the pair as the listener does and waits for that exact value in the status queue.
     */
    private void awaitReport(int status, int progress) throws InterruptedException {
        client.awaitStatus(status * 1000 + progress);
    }

    private static ShadowBluetoothSocket pairRadio() throws Exception {
        return PeripheralClient.socket(Peer.paired(ADDRESS, "RADIO"));
    }

    @Test
    public void demoReportsProgressToFinishedAndNoTimeoutAfterwards() throws Exception {
        radio.updateFirmware(option(ConnectionMode.DEMO, null), listener);
        awaitReport(2, 25);
        // The client asks again while the update runs: the first one stops and reports no more.
        radio.updateFirmware(option(ConnectionMode.DEMO, null), listener);
        // The restart reports 1000 and then 2000 before counting up from 2025 again.
        awaitReport(1, 0);
        awaitReport(2, 0);
        for (int progress = 25; progress <= 100; progress += 25) {
            awaitReport(2, progress);
        }
        awaitReport(3, 100);
        // The watchdog checks every 5 s and times out an update left 10 s without news.
        assertNull(client.statuses.poll(10500, MILLISECONDS));
    }

    @Test
    public void missingFileAndStopEndWithTheirCodes() throws Exception {
        radio.updateFirmware(option(ConnectionMode.DEMO, null), listener);
        awaitReport(2, 25);
        radio.stopUpdateFirmware();
        awaitReport(0, 0);

        pairRadio();
        // The radio is paired, so the update gets as far as 2000 before the missing file ends it
        // with -3000 and then 0.
        radio.updateFirmware(option(ConnectionMode.BLUETOOTH, "/nonexistent/radio.bin"), listener);
        awaitReport(2, 0);
        awaitReport(-3, 0);
        awaitReport(0, 0);
    }

    private static byte[] reply(int code) {
        // Four fixed leading bytes, then a one-byte code; the host's own frames before the blocks
        // have the same shape.
        return new byte[]{0x40, 0x2C, (byte) 0xD3, 0x00, (byte) code};
    }

    private static void answer(OutputStream toHost, int code) throws Exception {
        toHost.write(reply(code));
        toHost.flush();
    }

    @Test
    public void bluetoothUpdateSendsTheFileToTheRadioAndFinishes() throws Exception {
        // 300 bytes is not a multiple of 128, so the last of the three packets is only partly
        // filled; i * 7 makes neighbouring bytes differ.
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
        // The last four bytes of the nine-byte header are the file length, big-endian: 0, 0, 1, 44
        // is 1 * 256 + 44 = 300.
        awaitReport(2, 0);
        // The radio: header with the file length, block, one CRC packet per 128 bytes, end.
        assertArrayEquals(new byte[]{0x40, 0x2C, (byte) 0xD3, 0x00, 0x41, 0, 0, 1, 44}, PeripheralClient.read(fromHost, 9));
        answer(toHost, 0x42);
        assertArrayEquals(reply(0x42), PeripheralClient.read(fromHost, 5));
        answer(toHost, 0x44);
        for (int offset = 0; offset < firmware.length; offset += 128) {
            // 135 bytes are the five-byte reply(0x44) prefix, 128 payload bytes and two CRC bytes.
            byte[] packet = PeripheralClient.read(fromHost, 135);
            assertArrayEquals(reply(0x44), Arrays.copyOf(packet, 5));
            byte[] payload = Arrays.copyOfRange(packet, 5, 133);
            byte[] expected = Arrays.copyOfRange(firmware, offset, offset + 128);
            // For the third packet, at offset 256, only 300 - 256 = 44 bytes remain, so positions
            // 44 to 127 must be 0x46; for full packets the fill range is empty.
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
            // The two trailing bytes are joined high byte first and compared with the CRC over the
            // padded payload.
            assertEquals(crc, (packet[133] & 0xFF) << 8 | (packet[134] & 0xFF));
            answer(toHost, 0x44);
        }
        // After the last block is answered the host sends reply(0x44) once more; the 0x53 answer
        // then brings the finished report 3100.
        assertArrayEquals(reply(0x44), PeripheralClient.read(fromHost, 5));
        answer(toHost, 0x53);
        awaitReport(3, 100);
    }
}
