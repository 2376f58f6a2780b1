// Stand-in for the QX correction SDK's com.qx.wz.sdk.rtcm.WzRtcmManager. requestRtcmUpdate opens
// the TCP link (see WzRtcmFactory), reports CONNECTED or DISCONNECTED by the state of that link,
// sends a GGA line for the given position, and hands every chunk received on as an RtcmSnippet.
// sendGGA writes its line to the same link.
package com.qx.wz.sdk.rtcm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

public class WzRtcmManager {
    private final String host;
    private final int port;
    private volatile Socket socket;
    private volatile WzRtcmListener listener;
    private volatile boolean closed;

    WzRtcmManager(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void requestRtcmUpdate(WzRtcmListener l, double lat, double lon, Object extra) {
        listener = l;
        new Thread(() -> run(gga(lat, lon)), "qx-rtcm").start();
    }

    public void sendGGA(String line) {
        try {
            write(line);
        } catch (IOException e) {
            close();
        }
    }

    public void removeUpdate(WzRtcmListener l) {
        if (listener == l) {
            listener = null;
        }
        close();
    }

    public void close() {
        closed = true;
        Socket s = socket;
        socket = null;
        try {
            if (s != null) {
                s.close();
            }
        } catch (IOException ignored) {
        }
    }

    private void run(String firstGga) {
        try (Socket s = new Socket(host, port)) {
            socket = s;
            if (closed) {
                return;
            }
            status(WzRtcmCode.QXWZ_STATUS_NTRIP_CONNECTED, "connected " + host + ":" + port);
            write(firstGga);
            InputStream in = s.getInputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                WzRtcmListener l = listener;
                if (l != null) {
                    l.onRtcmDatachanged(new RtcmSnippet(Arrays.copyOf(buf, n)));
                }
            }
        } catch (IOException ignored) {
        }
        socket = null;
        status(WzRtcmCode.QXWZ_STATUS_NTRIP_DISCONNECTED, "disconnected " + host + ":" + port);
    }

    private void status(WzRtcmCode code, String msg) {
        WzRtcmListener l = listener;
        if (l != null) {
            l.onStatusChanaged(code.ordinal(), msg);
        }
    }

    private void write(String line) throws IOException {
        Socket s = socket;
        if (s != null) {
            OutputStream out = s.getOutputStream();
            out.write((line.trim() + "\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
        }
    }

    /** A GGA sentence for a position in degrees, as ddmm.mmmm with its hemisphere. */
    private static String gga(double lat, double lon) {
        String body = String.format(Locale.ROOT, "GPGGA,,%s,%s,1,,,,,,,,,", nmea(lat, 2, "N", "S"), nmea(lon, 3, "E", "W"));
        int sum = 0;
        for (char c : body.toCharArray()) {
            sum ^= c;
        }
        return String.format(Locale.ROOT, "$%s*%02X", body, sum);
    }

    private static String nmea(double deg, int width, String pos, String neg) {
        double a = Math.abs(deg);
        int d = (int) a;
        return String.format(Locale.ROOT, "%0" + width + "d%07.4f,%s", d, (a - d) * 60, deg < 0 ? neg : pos);
    }
}
