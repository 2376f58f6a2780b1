package com.cyroto.gnssserver.connection.ntrip;

import android.util.Base64;

import com.cyroto.gnssserver.diff.TcpDiffSource;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;

import java.util.Arrays;

/**
 * NTRIP (v1) caster source: asks for the mount point with the user's Basic credentials; the
 * caster's reply and the corrections after it are read as TcpDiffSource reads them.
 */
public class NtripConnection extends TcpDiffSource {

    @Override
    public boolean login() {
        boolean started = super.login();
        if (started) {
            // The writer sends it once the socket is up.
            send(request());
        }
        return started;
    }

    /**
     * Until the caster accepts, a GGA goes out behind the request, since send keeps only the
     * newest payload.
     */
    @Override
    public byte[] encode(byte[] data) {
        if (status == EnumPdaDiffStatus.LOGIN_SUCCESED) {
            return data;
        }
        byte[] request = request();
        byte[] out = Arrays.copyOf(request, request.length + data.length);
        System.arraycopy(data, 0, out, request.length, data.length);
        return out;
    }

    protected byte[] request() {
        String auth = Base64.encodeToString((config.getUsername() + ":" + config.getPassword()).getBytes(),
                Base64.NO_WRAP);
        return ("GET /" + config.getMountPoint() + " HTTP/1.0\r\n"
                + "User-Agent: NTRIP GnssServer/1.0\r\n"
                + "Authorization: Basic " + auth + "\r\n\r\n").getBytes();
    }
}
