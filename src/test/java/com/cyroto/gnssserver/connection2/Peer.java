/*
 * Models a GNSS receiver as seen from the test side. Each subclass turns send into the transport
 * it models and feeds incoming bytes into got, which is shared by every subclass except Gatt.
 * Reader threads append to that buffer while the test thread polls it through await. sendUntil
 * repeats a line of NMEA until the client signals a fix.
 */
package com.cyroto.gnssserver.connection2;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.cyroto.gnssserver.BoundClient;
import com.cyroto.gnssserver.net.udp.UdpManager;

import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * A receiver played by this machine: what reached it, and a way to make it send.
 */
public abstract class Peer implements Closeable {
    /** The receiver SDK's init command, sent on every connect. */
    public static final String INIT = "$PSIMC,INIT*72";
    /**
     * A StringBuffer, because reader threads append to it while the test thread reads it.
     */
    private final StringBuffer got = new StringBuffer();

    public abstract void send(String nmea) throws Exception;

    /**
     * Decodes with ISO-8859-1 so binary frames keep one character per byte. A frame split across
     * reads still ends up contiguous in the buffer.
     */
    void got(byte[] bytes, int length) {
        got.append(new String(bytes, 0, length, ISO_8859_1));
    }

    public String text() {
        return got.toString();
    }

    /** Waits until each text has reached the device. */
    public void await(String... texts) throws InterruptedException {
        // Each text gets up to 100 polls of 100 ms, about ten seconds. Texts are looked up
        // anywhere in what has been received, not in order.
        for (String text : texts) {
            for (int i = 0; i < 100 && !text().contains(text); i++) {
                Thread.sleep(100);
            }
            assertTrue(text + " not in " + text(), text().contains(text));
        }
    }

    /** Repeats the NMEA until the latch opens, as a receiver does; data before the SDK is up is lost. */
    public void sendUntil(CountDownLatch latch) throws Exception {
        // Each round first waits up to 200 ms for the latch, then sends. That gives at most 50
        // sends over about ten seconds, and the loop ends quietly if no fix comes.
        for (int i = 0; i < 50 && !latch.await(200, MILLISECONDS); i++) {
            send(BoundClient.NMEA);
        }
    }

    /**
     * A daemon-less background thread. It stops when read returns 0 or -1, or throws once the
     * stream is closed.
     */
    void read(InputStream in) {
        new Thread(() -> {
            byte[] bytes = new byte[1024];
            try {
                for (int n; (n = in.read(bytes)) > 0; ) {
                    got(bytes, n);
                }
            } catch (IOException closed) {
                // the device is gone
            }
        }).start();
    }

    @Override
    public void close() throws IOException {
    }

    /** The phone's own GNSS chip, through Robolectric's location manager; it takes no commands. */
    public static class Platform extends Peer {
        private final LocationManager manager;

        public Platform(Context context) {
            manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        @Override
        public void send(String nmea) {
            // The lookbehind split keeps each line's newline, so every message is delivered whole.
            for (String line : nmea.split("(?<=\n)")) {
                shadowOf(manager).simulateNmeaMessage(line, 0);
            }
            // Runs the main looper, so listeners that the location manager posts there see the
            // messages before send returns.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A serial receiver: python holds the pty master and relays it to this process. */
    public static class Pty extends Peer {
        private final Process process;
        public final String path;

        /**
         * The python child opens a pty, puts the slave in raw mode and prints the slave's name. It
         * then copies bytes from the master to its stdout and from its stdin to the master.
         */
        public Pty() throws IOException {
            process = new ProcessBuilder("python3", "-c", "import os,pty,tty,select\n"
                    + "m,s=pty.openpty()\ntty.setraw(s)\nprint(os.ttyname(s),flush=True)\n"
                    + "while True:\n    r=select.select([m,0],[],[])[0]\n"
                    + "    if m in r: os.write(1,os.read(m,1024))\n"
                    + "    if 0 in r: os.write(m,os.read(0,1024))\n").start();
            InputStream in = process.getInputStream();
            StringBuilder name = new StringBuilder();
            // The first line of output is the slave path. Everything after it is what the app
            // wrote to the port, which is handed to read.
            for (int c; (c = in.read()) != '\n'; ) {
                name.append((char) c);
            }
            path = name.toString();
            read(in);
        }

        @Override
        public void send(String nmea) throws IOException {
            process.getOutputStream().write(nmea.getBytes(ISO_8859_1));
            process.getOutputStream().flush();
        }

        @Override
        public void close() {
            process.destroy();
        }
    }

    /** A WiFi receiver: a TCP server on this machine that takes each new link. */
    public static class Tcp extends Peer {
        /**
         * Port 0 lets the system choose a free port, which the test passes to the device.
         */
        public final ServerSocket server = new ServerSocket(0);
        public volatile Socket socket;

        public Tcp() throws IOException {
            new Thread(() -> {
                try {
                    while (true) {
                        // Each new link replaces the socket, so send goes to the latest one.
                        // Readers started for earlier links keep running until their streams
                        // close.
                        socket = server.accept();
                        read(socket.getInputStream());
                    }
                } catch (IOException closed) {
                    // server closed
                }
            }).start();
        }

        @Override
        public void send(String nmea) throws IOException {
            // Before any link is accepted, the NMEA is dropped. sendUntil's resending covers that.
            if (socket != null) {
                socket.getOutputStream().write(nmea.getBytes(ISO_8859_1));
            }
        }

        @Override
        public void close() throws IOException {
            server.close();
            if (socket != null) {
                socket.close();
            }
        }
    }

    /** A UDP module: a datagram socket on the port the link sends to. */
    public static class Udp extends Peer {
        private final InetAddress local = InetAddress.getByName("localhost");
        /**
         * A fixed port on localhost, so only one Udp peer can exist at a time.
         */
        private final DatagramSocket socket = new DatagramSocket(46435, local);

        public Udp() throws IOException {
            new Thread(() -> {
                // The packet is reused. getLength gives the size of the datagram just received, so
                // a shorter datagram never picks up the tail of an earlier one.
                DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
                try {
                    while (true) {
                        socket.receive(packet);
                        got(packet.getData(), packet.getLength());
                    }
                } catch (IOException closed) {
                    // socket closed
                }
            }).start();
        }

        @Override
        public void send(String nmea) throws IOException {
            byte[] bytes = nmea.getBytes(ISO_8859_1);
            // Replies go to the fixed port 46434 on the same host.
            socket.send(new DatagramPacket(bytes, bytes.length, local, 46434));
        }

        @Override
        public void close() {
            socket.close();
            // Also closes UdpManager's receive socket, so the next test starts without the app end
            // still open.
            UdpManager.getInstance().closeReceiveSocket();
        }
    }

    /** Pairs the device of the name with the phone. */
    public static BluetoothDevice paired(String mac, String name) {
        // setBondedDevices replaces the set, so this device becomes the only bonded one.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        return device;
    }

    /** A classic Bluetooth receiver on Robolectric's RFCOMM socket. */
    public static class Rfcomm extends Peer {
        private final ShadowBluetoothSocket socket;

        public Rfcomm(BluetoothDevice device) throws IOException {
            // The peer reads what is written to the shadowed socket's output, and send feeds the
            // socket's input.
            socket = shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID()));
            read(socket.getOutputStreamSink());
        }

        @Override
        public void send(String nmea) throws IOException {
            socket.getInputStreamFeeder().write(nmea.getBytes(ISO_8859_1));
        }
    }

    /** A BLE receiver with the fff6 characteristic, driven through the GATT callback. */
    public static class Gatt extends Peer {
        /**
         * Supports notify for NMEA sent to the app and write for the commands it sends; no
         * permissions are set.
         */
        private final BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
        private BluetoothGatt gatt;

        /** Answers the link's GATT connection and offers the service. */
        public void accept(BluetoothDevice device) {
            List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
            // The last GATT is the one the app opened most recently on this device.
            gatt = gatts.get(gatts.size() - 1);
            BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(characteristic);
            shadowOf(gatt).addDiscoverableService(service);
            // Through the callback: the shadow's own connection calls back inside disconnect.
            shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        }

        @Override
        public String text() {
            // Only the most recent write is visible, so await can match a text only while it is
            // the latest write.
            byte[] written = shadowOf(gatt).getLatestWrittenBytes();
            return written == null ? "" : new String(written, ISO_8859_1);
        }

        @Override
        public void send(String nmea) {
            // The value is set before the callback, which reads it as an incoming notification.
            characteristic.setValue(nmea.getBytes(ISO_8859_1));
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
        }
    }
}
