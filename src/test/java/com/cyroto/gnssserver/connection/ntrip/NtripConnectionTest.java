package com.cyroto.gnssserver.connection.ntrip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.data.DiffSettings;
import com.cyroto.gnssserver.data.GnssEnums.DiffSourceType;
import com.cyroto.gnssserver.diff.DiffManager;
import com.cyroto.gnssserver.event.ConnectionStateEvent2;
import com.cyroto.gnssserver.event.command.DiffDataMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NtripConnectionTest {
    private static final byte[] RTCM = {(byte) 0xD3, 0x00, 0x04, 0x3E, (byte) 0xD0, 0x00, 0x01, 0x11, 0x22, 0x33};
    private final CountDownLatch accepted = new CountDownLatch(1);
    private final CountDownLatch data = new CountDownLatch(1);
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ConnectionStateEvent2 event) {
        if (event.isConnected()) {
            accepted.countDown();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public synchronized void onEvent(DiffDataMessage message) {
        received.write(message.getData(), 0, message.getData().length);
        if (received.size() >= RTCM.length) {
            data.countDown();
        }
    }

    @Test
    public void casterGetsMountPointAndCredentialsThenCorrectionsArePosted() throws Exception {
        GnssToolApp.BUS.register(this);
        try (ServerSocket caster = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            caster.setSoTimeout(10000);
            DiffSettings settings = new DiffSettings();
            settings.setSourceType(DiffSourceType.DIFF_SOURCE_TYPE_CORS);
            settings.getConnection().setName("127.0.0.1");
            settings.getConnection().setCode(caster.getLocalPort());
            settings.setMountPoint("RTCM32");
            settings.setUsername("user");
            settings.setPassword("secret");
            assertTrue(DiffManager.getInstance().login(settings));

            try (Socket client = caster.accept()) {
                client.setSoTimeout(10000);
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                assertEquals("GET /RTCM32 HTTP/1.0", in.readLine());
                String auth = null;
                for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                    if (line.startsWith("Authorization:")) {
                        auth = line;
                    }
                }
                // base64 of "user:secret"
                assertEquals("Authorization: Basic dXNlcjpzZWNyZXQ=", auth);

                OutputStream out = client.getOutputStream();
                out.write("ICY 200 OK\r\n\r\n".getBytes());
                out.flush();
                assertTrue(accepted.await(10, TimeUnit.SECONDS));
                out.write(RTCM);
                out.flush();
                assertTrue(data.await(10, TimeUnit.SECONDS));
                synchronized (this) {
                    assertArrayEquals(RTCM, received.toByteArray());
                }
            }
        } finally {
            GnssToolApp.BUS.unregister(this);
        }
    }
}
