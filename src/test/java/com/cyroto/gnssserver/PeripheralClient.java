package com.cyroto.gnssserver;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Predicate;

/**
 * A client bound to GnssService for a peripheral's binder (echo sounder, pipeline detector, range
 * finder, radio): its listener queues statuses S and results R here, and the test plays the peripheral's
 * classic Bluetooth end.
 */
public class PeripheralClient<S, R> {
    public final BlockingQueue<S> statuses = new LinkedBlockingQueue<>();
    public final BlockingQueue<R> results = new LinkedBlockingQueue<>();
    public final IGnssServiceBinder binder;
    private final ServiceController<GnssService> service;

    public PeripheralClient() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GnssService.class);
        service = Robolectric.buildService(GnssService.class, intent).create();
        binder = IGnssServiceBinder.Stub.asInterface(service.get().onBind(intent));
    }

    /** Skips the statuses in between (the listener is handed the manager's live status). */
    public void awaitStatus(S expected) throws InterruptedException {
        S status;
        do {
            status = statuses.poll(5, SECONDS);
            assertNotNull("no " + expected, status);
        } while (!expected.equals(status));
    }

    /** The device's end of the link that the service opened. */
    public static ShadowBluetoothSocket socket(BluetoothDevice device) throws Exception {
        return shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID()));
    }

    /** The device sends its line every 50 ms until a result passes the check; gives the last result. */
    public R sendUntil(ShadowBluetoothSocket socket, String line, Predicate<R> done) throws Exception {
        R result = null;
        for (int i = 0; i < 100 && (result == null || !done.test(result)); i++) {
            socket.getInputStreamFeeder().write(line.getBytes());
            socket.getInputStreamFeeder().flush();
            result = results.poll(50, MILLISECONDS);
        }
        return result;
    }

    /** The next bytes that the service wrote to the device. */
    public static byte[] read(InputStream in, int length) throws Exception {
        byte[] bytes = new byte[length];
        new DataInputStream(in).readFully(bytes);
        return bytes;
    }

    public void close() {
        service.destroy();
    }
}
