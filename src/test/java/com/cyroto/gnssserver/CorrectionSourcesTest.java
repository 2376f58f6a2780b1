/*
 * Tests the correction-source logins of DiffManager end to end over local sockets. A ServerSocket
 * plays each source (NTRIP caster, plain TCP, APIS, QX endpoint), and another plays the WiFi
 * receiver, which sends GGA and records what the service writes back. bind creates GnssService and
 * registers listeners that record status codes and receiver-listener transactions. until and
 * accept poll while idling the Robolectric main looper, so main-thread events are delivered.
 * tearDown stops the reconnector, logs out, disconnects and resets the settings, because these
 * singletons and saved settings outlive each test.
 */
package com.cyroto.gnssserver;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.data.DiffSettings;
import com.cyroto.gnssserver.data.GnssEnums.ConnectionWay;
import com.cyroto.gnssserver.data.GnssEnums.DiffSourceType;
import com.cyroto.gnssserver.diff.CorsReconnector;
import com.cyroto.gnssserver.diff.DiffManager;
import com.cyroto.gnssserver.event.DiffConnectEvent;
import com.cyroto.gnssserver.gnss.R;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.queue.ConnectManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each correction source, played by a local server, logged in through DiffManager while a client
 * is bound; a local server plays the WiFi receiver, which sends GGA and takes the corrections.
 */
@RunWith(RobolectricTestRunner.class)
public class CorrectionSourcesTest {
    /**
     * The receiver's GGA at 30°00' N, 120°15' E; the sources must receive this exact line,
     * checksum included.
     */
    private static final String GGA = "$GPGGA,120000.00,3000.0000,N,12015.0000,E,1,12,0.8,20.0,M,0.0,M,,*62";
    /**
     * The reply that grants a caster login, ended by the blank line that closes the headers.
     */
    private static final String OK = "ICY 200 OK\r\n\r\n";
    /**
     * A refusal reply; the login must fail and leave the status at UN_LOGIN.
     */
    private static final String REFUSED = "HTTP/1.0 401 Unauthorized\r\n\r\n";
    /**
     * Three 86-byte frames, 258 bytes in all, so the traffic counter must read 258B after one
     * delivery.
     */
    private static final byte[] RTCM = concat(frame(1021), frame(1023), frame(1025));

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Status codes from onStatusChanged. The tests wait for 2 after a login succeeds, 0 after a
     * refused or cut login, and 1 after a logout or an SDK failure.
     */
    private final List<Integer> statuses = Collections.synchronizedList(new ArrayList<>());
    /**
     * Transaction codes of the calls the service made on the receiver listener; only their
     * presence matters, so a set is enough.
     */
    private final Set<Integer> receiverCalls = ConcurrentHashMap.newKeySet();
    /**
     * Everything the service wrote to the played receiver, appended by the receiver thread and
     * searched by the test thread.
     */
    private final StringBuffer atReceiver = new StringBuffer();
    /**
     * Servers and accepted sockets for tearDown to close.
     */
    private final List<Closeable> open = new ArrayList<>();
    private ServiceController<GnssService> service;
    private IGnssServiceBinder binder;
    private IReceiver receiver;

    /**
     * This Binder has no local interface, so asInterface wraps it in a proxy and every listener
     * call arrives here as a transaction; the parcel is not read, and true reports the call as
     * handled.
     */
    private final IReceiverListener receiverListener = IReceiverListener.Stub.asInterface(new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            receiverCalls.add(code);
            return true;
        }
    });

    @Before
    public void resumeMainThreadDelivery() throws Exception {
        BoundClient.resumeMainThreadDelivery();
    }

    /**
     * Creates the service and binds to it as a host would; the location listener only records
     * status codes.
     */
    private void bind() throws Exception {
        Intent intent = new Intent(context, GnssService.class);
        service = Robolectric.buildService(GnssService.class, intent).create();
        binder = IGnssServiceBinder.Stub.asInterface(service.get().onBind(intent));
        binder.requestLocationUpdates("gps", 0, 0, new IGnssListener.Stub() {
            public void onGnssInfoChanged(GnssInfo info) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
                statuses.add(status);
            }

            public void isHavePermission(boolean hasPermission) {
            }
        });
        binder.requestReceiverListener(receiverListener);
        // The receiver interface that diffStatus queries for the correction status.
        receiver = IReceiver.Stub.asInterface(binder.getReceiver());
    }

    @After
    public void tearDown() throws Exception {
        // A reconnector started by the service would go on posting logins into later tests.
        Field timer = CorsReconnector.class.getDeclaredField("timer");
        timer.setAccessible(true);
        // The timer exists only once a reconnect has been scheduled.
        if (timer.get(CorsReconnector.getInstance()) != null) {
            ((Timer) timer.get(CorsReconnector.getInstance())).cancel();
        }
        // DiffManager and ConnectManager are singletons that outlive the test, so their login and
        // connection are ended here explicitly.
        DiffManager.getInstance().logout();
        ConnectManager.getInstance().disconnect();
        if (service != null) {
            binder.removeReceiverListener(receiverListener);
            service.destroy();
        }
        for (Closeable c : open) {
            c.close();
        }
        // Clears every saved connection setting. emAutoCnn then gets an explicit false, so a later
        // bind does not connect on its own after the restart test has set it to true.
        for (ConnectSetting setting : ConnectSetting.values()) {
            setting.setValue("");
        }
        ConnectSetting.emAutoCnn.setValue("false");
        ConnectSetting.setDeviceInfo(null);
        // Set by the QX test.
        System.clearProperty("qx.port");
        // The closed links report on their own threads: their main-thread events are delivered
        // here, since the looper is reset after the test.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The WiFi receiver at a local server, as the saved settings of the device and way. */
    private ServerSocket receiverSettings() throws IOException {
        // Port 0 takes any free port, which is then saved as the receiver's WiFi port.
        ServerSocket server = new ServerSocket(0);
        open.add(server);
        DeviceInfo device = new DeviceInfo("NMEA0183");
        device.setWifiPort(server.getLocalPort());
        ConnectSetting.setDeviceInfo(device);
        ConnectSetting.emCnnType.setValue("" + ConnectionWay.CONNECTION_WIFI.getCode());
        ConnectSetting.emSelectedWifiSsid.setValue("lab");
        return server;
    }

    /** Plays the receiver on its link: sends GGA and keeps what the service writes. */
    private void receiverOn(ServerSocket server) throws Exception {
        Socket link = accept(server);
        // Reads wait at most 300 ms, so while nothing is written the receiver sends a GGA about
        // every 300 ms.
        link.setSoTimeout(300);
        new Thread(() -> {
            byte[] buffer = new byte[4096];
            try {
                while (true) {
                    link.getOutputStream().write((GGA + "\r\n").getBytes());
                    try {
                        int n = link.getInputStream().read(buffer);
                        // End of stream: the service has closed the link, so the played receiver
                        // stops.
                        if (n < 0) {
                            return;
                        }
                        // ISO-8859-1 maps each byte to one char, so binary RTCM keeps its exact
                        // byte values and receiverGot can find it.
                        atReceiver.append(new String(buffer, 0, n, ISO_8859_1));
                    } catch (SocketTimeoutException e) {
                        // nothing written to the receiver: send the next GGA
                    }
                }
            } catch (IOException e) {
                // link closed
            }
        }).start();
        until(() -> ConnectManager.getInstance().isConnected());
    }

    private void connectReceiver() throws Exception {
        ServerSocket server = receiverSettings();
        // connect is called before the link is accepted; the pending connection waits in the
        // server's backlog until receiverOn accepts it.
        ConnectManager.getInstance().connect(context);
        receiverOn(server);
    }

    private ServerSocket server() throws IOException {
        // Bound to loopback with a backlog of 5; its address and port become the source address in
        // the settings.
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        open.add(server);
        return server;
    }

    private static DiffSettings settings(DiffSourceType type, ServerSocket server) {
        DiffSettings settings = new DiffSettings();
        settings.setSourceType(type);
        // The address is set both as the connection's name and as the host, and the port is set as
        // the connection's code.
        settings.getConnection().setName(server.getInetAddress().getHostAddress());
        settings.getConnection().setCode(server.getLocalPort());
        settings.setHost(server.getInetAddress().getHostAddress());
        // The mount point appears in the caster request line as GET /RTCM32.
        settings.setMountPoint("RTCM32");
        settings.setUsername("user");
        settings.setPassword("secret");
        return settings;
    }

    private EnumPdaDiffStatus diffStatus() throws Exception {
        return receiver.getPdaDiffStatus().getEnumPdaDiffStatue();
    }

    /** Runs the main looper until the condition holds, for at most 15 s. */
    private static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue(System.currentTimeMillis() < end);
            // Idling between checks delivers the main-thread events and toasts that the conditions
            // depend on.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The next connection within 15 s, running the main looper meanwhile. */
    private Socket accept(ServerSocket server) throws Exception {
        // An array, so the lambda can hand the socket out.
        Socket[] socket = new Socket[1];
        // A 20 ms accept timeout lets until idle the looper between tries.
        server.setSoTimeout(20);
        until(() -> {
            try {
                socket[0] = server.accept();
                // Reads on the accepted socket fail after 15 s instead of hanging the test.
                socket[0].setSoTimeout(15000);
                open.add(socket[0]);
                return true;
            } catch (SocketTimeoutException e) {
                return false;
            }
        });
        return socket[0];
    }

    private static BufferedReader reader(Socket socket) throws IOException {
        return new BufferedReader(new InputStreamReader(socket.getInputStream(), ISO_8859_1));
    }

    /** The caster request's lines, up to the blank line. */
    private static List<String> request(BufferedReader in) throws IOException {
        List<String> lines = new ArrayList<>();
        // If the link closes before the blank line, readLine returns null and the test fails on
        // it.
        for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
            lines.add(line);
        }
        return lines;
    }

    private static void write(Socket socket, String text) throws IOException {
        socket.getOutputStream().write(text.getBytes(ISO_8859_1));
    }

    private boolean receiverGot(byte[] bytes) {
        // Matches the bytes anywhere in what the receiver got, compared as ISO-8859-1 text.
        return atReceiver.indexOf(new String(bytes, ISO_8859_1)) >= 0;
    }

    @Test
    public void ntripCasterLogsInTakesTheGgaAndItsCorrectionsReachReceiverAndClients() throws Exception {
        // The receiver is bound and connected first, so its GGA can be forwarded to the caster and
        // the corrections relayed back to it.
        bind();
        connectReceiver();
        ServerSocket caster = server();
        // The login is started through the app bus, as a host's connect request would be.
        GnssToolApp.BUS.post(new DiffConnectEvent(true, settings(DiffSourceType.DIFF_SOURCE_TYPE_CORS, caster)));
        Socket link = accept(caster);
        BufferedReader in = reader(link);
        List<String> request = request(in);
        assertEquals("GET /RTCM32 HTTP/1.0", request.get(0));
        // base64 of "user:secret"
        assertTrue(request.contains("Authorization: Basic dXNlcjpzZWNyZXQ="));
        write(link, OK);
        // Status 2 and LOGIN_SUCCESED may follow only the OK reply.
        until(() -> statuses.contains(2));
        assertEquals(EnumPdaDiffStatus.LOGIN_SUCCESED, diffStatus());

        link.getOutputStream().write(RTCM);
        until(() -> receiverGot(RTCM));
        // By this point, the client's listener must also have been called for transform, geoid and
        // projection info.
        until(() -> receiverCalls.containsAll(Arrays.asList(IReceiverListener.Stub.TRANSACTION_getTransformInfo,
                IReceiverListener.Stub.TRANSACTION_getGeoidModelInfo, IReceiverListener.Stub.TRANSACTION_getProjectionInfo)));
        // Only the 258 bytes written are counted: 86 bytes per frame times three frames.
        assertEquals(RTCM.length + "B", DiffManager.getInstance().formatTraffic());

        // A GGA that came before the writer's first write goes with the request; any later one
        // goes after the writer's 10 s rest.
        String line = in.readLine();
        // Skips any lines that come before the forwarded GGA.
        while (!line.startsWith("$GPGGA")) {
            line = in.readLine();
        }
        assertEquals(GGA, line);

        // Cleared so the wait below sees a status that the logout produced.
        statuses.clear();
        GnssToolApp.BUS.post(new DiffConnectEvent(false, null));
        until(() -> statuses.contains(1));
        assertEquals(EnumPdaDiffStatus.UN_LOGIN, diffStatus());
    }

    @Test
    public void casterRefusalFailsTheLoginAndIsRetried() throws Exception {
        // No receiver is connected here; the login runs on DiffManager alone.
        bind();
        ServerSocket caster = server();
        DiffManager.getInstance().login(settings(DiffSourceType.DIFF_SOURCE_TYPE_CORS, caster));
        Socket link = accept(caster);
        request(reader(link));
        write(link, REFUSED);
        until(() -> statuses.contains(0) && diffStatus() == EnumPdaDiffStatus.UN_LOGIN);
        // the timer logs in again within 10 s; a caster that closes before its reply fails it too
        link = accept(caster);
        request(reader(link));
        // Cleared before the close, so the 0 awaited next comes from this second failure and not
        // the first.
        statuses.clear();
        link.close();
        until(() -> statuses.contains(0) && diffStatus() == EnumPdaDiffStatus.UN_LOGIN);
    }

    @Test
    public void plainTcpSourceLogsInOnConnectAndItsBytesReachTheReceiver() throws Exception {
        bind();
        connectReceiver();
        ServerSocket source = server();
        DiffManager.getInstance().login(settings(DiffSourceType.DIFF_SOURCE_TYPE_TCP, source));
        Socket link = accept(source);
        // A plain TCP source needs no request or reply: the accepted connection alone counts as
        // the login.
        until(() -> statuses.contains(2));
        assertEquals(EnumPdaDiffStatus.LOGIN_SUCCESED, diffStatus());
        link.getOutputStream().write(RTCM);
        until(() -> receiverGot(RTCM));
    }

    @Test
    public void apisLogsInWithItsKeyBaseAndDataType() throws Exception {
        bind();
        ServerSocket service = server();
        DiffSettings settings = settings(DiffSourceType.DIFF_SOURCE_TYPE_APIS, service);
        settings.setApiKey("key");
        settings.setBaseId("B001");
        settings.setDiffType("RTCM3");
        DiffManager.getInstance().login(settings);
        Socket link = accept(service);
        // The APIS login line is the key, the base id and the data type joined by commas.
        assertEquals("key,B001,RTCM3", reader(link).readLine());
        write(link, OK);
        until(() -> statuses.contains(2));
    }

    @Test
    public void qxSubscribesAtTheFirstGgaSendsTheNextAndItsRtcmReachesTheReceiver() throws Exception {
        bind();
        connectReceiver();
        ServerSocket qx = server();
        // The QX connection is pointed at the local server through this system property.
        System.setProperty("qx.port", "" + qx.getLocalPort());
        DiffSettings settings = new DiffSettings();
        settings.setSourceType(DiffSourceType.DIFF_SOURCE_TYPE_QX);
        settings.getQxInfo().setDeviceId("SN1");
        settings.getQxInfo().setDeviceType("rover");
        DiffManager.getInstance().login(settings);
        Socket link = accept(qx);
        BufferedReader in = reader(link);
        // the subscription is made at the receiver's position
        assertTrue(in.readLine().startsWith("$GPGGA,,3000.0000,N,12015.0000,E,"));
        until(() -> statuses.contains(2));
        // After the subscription, the receiver's own GGA is forwarded unchanged.
        assertEquals(GGA, in.readLine());
        link.getOutputStream().write(RTCM);
        until(() -> receiverGot(RTCM));

        // an SDK that cannot make its manager fails the login
        System.setProperty("qx.port", "none");
        // Cleared so the awaited 1 comes from the failed second login.
        statuses.clear();
        DiffManager.getInstance().login(settings);
        until(() -> statuses.contains(1) && diffStatus() == EnumPdaDiffStatus.UN_LOGIN);
    }

    @Test
    public void savedSourceLogsInAgainAfterARestartAndTellsOfFailedTries() throws Exception {
        // No service is bound yet: this first login is made on DiffManager alone, so the settings
        // are saved for the restart.
        ServerSocket caster = server();
        DiffManager.getInstance().login(settings(DiffSourceType.DIFF_SOURCE_TYPE_CORS, caster));
        Socket link = accept(caster);
        request(reader(link));
        write(link, OK);
        until(() -> DiffManager.getInstance().getPaused());
        DiffManager.getInstance().logout();

        // A new process: the settings in memory are gone; the start reads the saved ones.
        Field config = DiffManager.class.getDeclaredField("config");
        config.setAccessible(true);
        // Replacing the config with empty settings wipes what the first login left in memory.
        config.set(DiffManager.getInstance(), new DiffSettings());
        // Calling init with null runs the app start again.
        GnssToolApp.getInstance().init(null);
        ServerSocket receiverServer = receiverSettings();
        // With automatic connection on, binding alone must connect the receiver and log in to the
        // saved caster.
        ConnectSetting.emAutoCnn.setValue("true");
        bind();
        receiverOn(receiverServer);

        // The caster refuses until the user has been told of a failed try.
        String told = String.format(context.getString(R.string.diff_re_connect_faile), 1);
        while (true) {
            link = accept(caster);
            request(reader(link));
            // The toast is checked at each new try, so the number of refusals depends on when the
            // toast appears; the caster replies OK on the first try after it.
            if (told.equals(ShadowToast.getTextOfLatestToast())) {
                break;
            }
            write(link, REFUSED);
        }
        write(link, OK);
        until(() -> statuses.contains(2));
    }

    private static byte[] concat(byte[]... parts) {
        // Grows the array by each part and copies that part to its end; three 86-byte frames give
        // 258 bytes.
        byte[] all = new byte[0];
        for (byte[] part : parts) {
            all = Arrays.copyOf(all, all.length + part.length);
            System.arraycopy(part, 0, all, all.length - part.length, part.length);
        }
        return all;
    }

    /** An RTCM 3 frame of the message number and zero bits, long enough for any of 1021 to 1027. */
    private static byte[] frame(int number) {
        // 80 payload bytes plus 3 header bytes and 3 CRC bytes; the length fits in one byte, so
        // the upper length byte stays 0.
        int length = 80;
        byte[] f = new byte[length + 6];
        f[0] = (byte) 0xD3;
        f[2] = (byte) length;
        // The 12-bit message number takes the first payload byte and the upper half of the second:
        // 1021 (0x3FD) gives 0x3F and 0xD0.
        f[3] = (byte) (number >> 4);
        f[4] = (byte) (number << 4);
        int crc = 0;
        // A 24-bit CRC over the 83 header and payload bytes, one bit at a time from the most
        // significant. When a shift carries into bit 24, the register is XORed with the
        // polynomial, which also clears that bit.
        for (int i = 0; i < length + 3; i++) {
            crc ^= (f[i] & 0xFF) << 16;
            for (int k = 0; k < 8; k++) {
                crc <<= 1;
                if ((crc & 0x1000000) != 0) {
                    crc ^= 0x1864CFB;
                }
            }
        }
        // The CRC ends the frame, most significant byte first.
        f[length + 3] = (byte) (crc >> 16);
        f[length + 4] = (byte) (crc >> 8);
        f[length + 5] = (byte) crc;
        return f;
    }
}
