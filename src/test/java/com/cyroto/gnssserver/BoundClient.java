package com.cyroto.gnssserver;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.data.GnssEnums.ConnectionWay;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.queue.ConnectManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * A client bound to GnssService that counts fixes (IGnssListener), receiver positions
 * (IReceiverListener) and provider changes. It selects the way and the device in ConnectSetting as
 * a host does; close disconnects, then closes the devices the test played.
 */
public class BoundClient extends IGnssListener.Stub {
    /** One set of sentences from a receiver with a fix at 30.5 N, 114 E. */
    public static final String NMEA = "$GPGGA,020000.00,3030.0000,N,11400.0000,E,1,05,1.2,20.0,M,0.0,M,,\r\n"
            + "$GPRMC,020000.00,A,3030.0000,N,11400.0000,E,0.0,0.0,010124,,,A\r\n"
            + "$GPGSA,A,3,01,02,03,04,05,,,,,,,,2.0,1.2,1.6\r\n"
            + "$GPGSV,1,1,05,01,40,050,45,02,30,100,40,03,50,150,42,04,20,200,38,05,60,250,47\r\n";

    public final ServiceController<GnssService> service;
    public final IGnssServiceBinder binder;
    public volatile CountDownLatch enabled = new CountDownLatch(1);
    public final CountDownLatch disabled = new CountDownLatch(1);
    public final CountDownLatch fix = new CountDownLatch(1);
    public final CountDownLatch position = new CountDownLatch(1);
    public volatile GnssInfo lastFix;
    private final List<Closeable> devices = new ArrayList<>();
    private final Binder token = new Binder();
    private final IReceiverListener receiverListener = (IReceiverListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{IReceiverListener.class}, (proxy, method, args) -> {
                if (method.getName().equals("getPositionEx")) {
                    position.countDown();
                }
                return method.getName().equals("asBinder") ? token : null;
            });

    /**
     * Robolectric drops the main looper's messages between tests while the buses live on, and a bus
     * whose main-thread message was dropped waits for it forever: each gets a message again.
     */
    public static void resumeMainThreadDelivery() throws Exception {
        Field poster = EventBus.class.getDeclaredField("mainThreadPoster");
        poster.setAccessible(true);
        for (EventBus bus : new EventBus[]{GnssToolApp.BUS, GnssService.BUS}) {
            ((Handler) poster.get(bus)).sendEmptyMessage(0);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public BoundClient() throws Exception {
        resumeMainThreadDelivery();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GnssService.class);
        service = Robolectric.buildService(GnssService.class, intent).create();
        binder = IGnssServiceBinder.Stub.asInterface(service.get().onBind(intent));
        binder.requestLocationUpdates("gps", 0, 0, this);
        binder.requestReceiverListener(receiverListener);
    }

    /** A device the test plays, closed after the client disconnects. */
    public <T extends Closeable> T play(T device) {
        devices.add(device);
        return device;
    }

    /** Selects the way and the device, then connects. */
    public boolean connect(ConnectionWay way, DeviceInfo device) {
        ConnectSetting.emCnnType.setValue("" + way.getCode());
        ConnectSetting.setDeviceInfo(device);
        return ConnectManager.getInstance().connect(service.get());
    }

    /** A receiver reached over WiFi at the port, selected with the receiver's WiFi as a host does. */
    public static DeviceInfo wifiReceiver(int port) {
        DeviceInfo device = new DeviceInfo("RX");
        device.setWifiPort(port);
        ConnectSetting.emSelectedWifiSsid.setValue("RX");
        return device;
    }

    /** Selects the Bluetooth receiver RX1 by name and address, as a host does. */
    public static void selectBluetooth(String mac) {
        ConnectSetting.setBluetoothName("RX1");
        ConnectSetting.setBluetoothMac(mac);
    }

    /** Waits until a fix has reached both listeners. */
    public void awaitFix() throws InterruptedException {
        assertTrue(fix.await(10, SECONDS));
        assertTrue(position.await(10, SECONDS));
    }

    public static void await(CountDownLatch latch) throws InterruptedException {
        assertTrue(latch.await(10, SECONDS));
    }

    /** Unbinds and destroys the service (which disconnects), closes the devices, clears the selection. */
    public void close() throws Exception {
        binder.removeReceiverListener(receiverListener);
        binder.removeUpdates(this);
        service.destroy();
        for (Closeable device : devices) {
            device.close();
        }
        ConnectSetting.emCnnType.setValue("-1");
        ConnectSetting.setDeviceInfo(null);
        ConnectSetting.emSelectedWifiSsid.setValue("");
        ConnectSetting.setBluetoothName("");
        ConnectSetting.setBluetoothMac("");
    }

    @Override
    public void onGnssInfoChanged(GnssInfo info) {
        if (info.latitude != 0) {
            lastFix = info;
            fix.countDown();
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        enabled.countDown();
    }

    @Override
    public void onProviderDisabled(String provider) {
        disabled.countDown();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void isHavePermission(boolean hasPermission) {
    }
}
