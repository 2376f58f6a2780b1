/*
 * Tests GnssService through its AIDL binder, as a bound client would use it, with the demo way as
 * the data source. Each test builds a fresh service with bind() and registers Client objects,
 * which turn each callback into a queued fix or a text event such as "enabled Demo". Tests wait on
 * those queues with five-second timeouts. The ConnectManager, GnssSimulator, ConnectSetting,
 * GnssToolApp and GnssServerEnvironment singletons and statics live across tests. So tearDown
 * disconnects, waits for the DisconnectEvent and resets each of them, and a test that skipped this
 * would leak its connection and settings into the next one.
 */
package com.cyroto.gnssserver;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyroto.gnssserver.app.GnssServerEnvironment;
import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.echosounder.IEchoSounder;
import com.cyroto.gnssserver.event.DisconnectEvent;
import com.cyroto.gnssserver.event.GnssInfoEvent;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumSpecialMark;
import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;
import com.cyroto.gnssserver.listener.ThrottledGnssCallback;
import com.cyroto.gnssserver.pipeline.IPipelineDetector;
import com.cyroto.gnssserver.queue.ConnectManager;
import com.cyroto.gnssserver.rangefinder.IRangeFinder;
import com.cyroto.gnssserver.simulation.GnssSimulator;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The service as a client meets it: created from the manifest's start, bound with an intent, then
 * used through its binder, over the demo way.
 */
@RunWith(RobolectricTestRunner.class)
public class GnssServiceBindTest {
    /**
     * Intent action whose receiver the service registers; commandReceiver only sees receivers
     * registered on the application, not through LocalBroadcastManager.
     */
    private static final String COMMAND = "com.cyroto.gnssserver.COMMAND";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds only the most recently built service; each bind() overwrites it, and tearDown destroys
     * it if it is still set.
     */
    private ServiceController<GnssService> service;

    /** Records what the service tells one client listener. */
    static class Client extends IGnssListener.Stub {
        /**
         * Unbounded queues, so callbacks never block the thread that delivers them.
         */
        final BlockingQueue<GnssInfo> fixes = new LinkedBlockingQueue<>();
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();

        @Override
        public void onGnssInfoChanged(GnssInfo info) {
            fixes.add(info);
        }

        @Override
        public void onProviderEnabled(String provider) {
            events.add("enabled " + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            events.add("disabled " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            events.add("status " + provider + " " + status);
        }

        @Override
        public void isHavePermission(boolean hasPermission) {
            events.add("permission " + hasPermission);
        }

        /** Waits for the event, skipping others. */
        void await(String event) throws InterruptedException {
            String next;
            do {
                // Every event polled before the wanted one is consumed and lost. Later checks such
                // as events.contains only see what came after it.
                next = events.poll(5, SECONDS);
                assertNotNull("no " + event, next);
            } while (!next.equals(event));
        }

        GnssInfo fix() throws InterruptedException {
            GnssInfo info = fixes.poll(5, SECONDS);
            assertNotNull(info);
            return info;
        }
    }

    private IGnssServiceBinder bind(Intent intent) {
        // create() runs onCreate, so anything the service does on creation, such as
        // auto-connecting, has already happened when the binder is returned.
        service = Robolectric.buildService(GnssService.class, intent).create();
        return IGnssServiceBinder.Stub.asInterface(service.get().onBind(intent));
    }

    private IGnssServiceBinder bind() {
        return bind(new Intent(app, GnssService.class));
    }

    private boolean commandReceiver() {
        return shadowOf(app).hasReceiverForIntent(new Intent(COMMAND));
    }

    /** The host picks the demo way and a device, as a client app's settings would. */
    private static void pickDemo() {
        ConnectSetting.emCnnType.setValue("3");
        ConnectSetting.setDeviceInfo(new DeviceInfo("Demo"));
    }

    /** Waits for the end of a disconnect, so that it cannot stop the next connection. */
    public static class Link {
        final CountDownLatch down = new CountDownLatch(1);

        /**
         * EventBus finds this handler through its public modifier, which is why Link and onEvent
         * are public.
         */
        @Subscribe
        public void onEvent(DisconnectEvent event) {
            down.countDown();
        }
    }

    private static void disconnect(Runnable how) throws InterruptedException {
        Link link = new Link();
        // Registered before the disconnect runs, so a DisconnectEvent posted during run() cannot
        // be missed.
        GnssService.BUS.register(link);
        how.run();
        // tearDown calls this after every test, including ones that never connected, and it still
        // asserts the event within five seconds.
        assertTrue(link.down.await(5, SECONDS));
        GnssService.BUS.unregister(link);
    }

    @After
    public void tearDown() throws Exception {
        // The disconnect runs before the service is destroyed, and the test waits for it, so a
        // late disconnect cannot cut off the connection of the next test.
        disconnect(ConnectManager.getInstance()::disconnect);
        if (service != null) {
            service.destroy();
        }
        // Puts back every shared setting the tests change: simulator position, auto-connect,
        // connection type, device, the broadcast mode and the register hook.
        GnssSimulator.getInstance().resetPosition();
        ConnectSetting.emAutoCnn.setValue("false");
        ConnectSetting.emCnnType.setValue("");
        ConnectSetting.setDeviceInfo(null);
        GnssToolApp.getInstance().setLocalBroadcast(false);
        GnssServerEnvironment.getInstance().setOutRegister(null);
    }

    @Test
    public void gettersPermissionsAndSubServiceBinders() throws Exception {
        IGnssServiceBinder binder = bind();
        assertFalse(binder.getDeviceList().isEmpty());
        assertEquals(1, binder.getVersionCode());
        // A last location is available for the "Demo" provider before anything has connected.
        assertEquals("Demo", binder.getLastKnownLocation("Demo").getProvider());

        pickDemo();
        // Called after pickDemo, so a device is set in ConnectSetting; the mark is then read back
        // from that stored device.
        assertTrue(binder.setReceiverMark(EnumSpecialMark.LT700H.getValue()));
        assertEquals(EnumSpecialMark.LT700H, ConnectSetting.getDeviceInfo().getSpecialMark());

        // A one-element array lets the lambda store its result in a captured local; the callback
        // receives the type, user, password and mount in that order.
        String[] registered = new String[1];
        GnssServerEnvironment.getInstance().setOutRegister((type, user, password, mount) ->
                registered[0] = type + " " + user + " " + password + " " + mount);
        binder.setRegisterInfo(1, "user", "pwd", "RTCM3");
        assertEquals("1 user pwd RTCM3", registered[0]);

        Client client = new Client();
        binder.requestLocationUpdates("Demo", 0, 0, client);
        // With no permissions granted, the registered listener is told false.
        client.await("permission false");
        assertFalse(binder.isHaveAllPermission());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT);
        // A registration by a different client is enough for the first client to receive
        // "permission true", so permission results reach listeners that were registered earlier.
        binder.requestLocationUpdates("Demo", 0, 0, new Client());
        client.await("permission true");
        assertTrue(binder.isHaveAllPermission());

        assertEquals(0, IReceiver.Stub.asInterface(binder.getReceiver()).getGnssServerCmdSize());
        assertTrue(binder.getCoordinate().pingBinder());
        assertTrue(binder.getCornerSurvey().pingBinder());
        assertNotNull(IPipelineDetector.Stub.asInterface(binder.getPipelineDetector()).getStatus());
        assertNotNull(IRangeFinder.Stub.asInterface(binder.getRangeFinder()).getStatus());
        assertNotNull(IEchoSounder.Stub.asInterface(binder.getEchoSounder()).getStatus());
        assertEquals("com.cyroto.gnssserver.radio.IOutRadio", binder.getOutRadio().getInterfaceDescriptor());

        // The client was registered before connecting; its first fix shows the demo's starting
        // latitude of 31 as the last known "gps" location.
        assertTrue(ConnectManager.getInstance().connect(app));
        client.fix();
        assertEquals(31.0, binder.getLastKnownLocation("gps").getLatitude(), 1e-4);
        // setPosition takes radians plus an altitude. The loop skips fixes still at 31 until one
        // north of 35 shows that the move has arrived.
        GnssSimulator.getInstance().setPosition(Math.toRadians(35.66), Math.toRadians(139.75), 40);
        GnssInfo fix;
        do {
            fix = client.fix();
        } while (fix.latitude < 35);
        Location last = binder.getLastKnownLocation("gps");
        assertEquals("gps", last.getProvider());
        assertEquals(35.66, last.getLatitude(), 1e-4);
        assertEquals(139.75, last.getLongitude(), 1e-4);
        // Altitude is compared within 1 m and accuracy against the fix's hRMS, so the Location is
        // built from that same fix.
        assertEquals(fix.altitude, last.getAltitude(), 1);
        assertEquals(fix.hRMS, last.getAccuracy(), 1e-3);
        assertTrue(last.getTime() > 0);
    }

    @Test
    public void locationUpdatesOverTheDemoWayAreThrottledAndStop() throws Exception {
        IGnssServiceBinder binder = bind();
        Client first = new Client();
        binder.requestLocationUpdates("Demo", 0, 0, first);
        // The listener is registered before a device is picked or a connection made, so it must
        // receive the enabled and status events that the connect produces.
        pickDemo();
        assertTrue(ConnectManager.getInstance().connect(app));
        first.await("enabled Demo");
        // The status value 1 follows "enabled Demo" within the same connect.
        first.await("status Demo 1");
        GnssInfo fix = first.fix();
        assertEquals(31.0, fix.latitude, 1e-4);
        assertEquals(121.0, fix.longitude, 1e-4);
        assertEquals(21, fix.staUseCount);

        // Registered while connected: told at once.
        Client late = new Client();
        binder.requestLocationUpdates("Demo", 0, 0, late);
        // poll() without a timeout, so "enabled Demo" must already be queued when
        // requestLocationUpdates returns.
        assertEquals("enabled Demo", late.events.poll());
        Client slow = new Client();
        // A minimum time of 60000 combined with a stationary demo position, and in the next
        // registration a minimum distance of 1000, let each of these two clients get only the
        // first fix.
        binder.requestLocationUpdates("Demo", 60000, 0, slow);
        Client far = new Client();
        binder.requestLocationUpdates("Demo", 0, 1000, far);
        for (int i = 0; i < 3; i++) {
            late.fix();
        }
        // Exactly one fix each after three fixes reached late: the first fix always passes and the
        // later ones are held back.
        assertEquals(1, slow.fixes.size());
        assertEquals(1, far.fixes.size());

        binder.removeUpdates(first);
        // Clearing after removal drops a fix that may have been in flight. The two later fixes to
        // late show that delivery went on without first.
        first.fixes.clear();
        late.fix();
        late.fix();
        ConnectManager.getInstance().disconnect();
        late.await("disabled Demo");
        assertTrue(first.fixes.isEmpty());
        // The first client's "status Demo 1" was consumed by await earlier, so any copy left here
        // would mean a second status for the same connect.
        assertFalse(first.events.contains("disabled Demo"));
        // One status per connect, whatever services were created before.
        assertFalse(first.events.contains("status Demo 1"));
    }

    @Test
    public void minDistanceCountsFromTheLastFixSent() throws Exception {
        Client client = new Client();
        // No connection is made here: the fixes are posted straight onto GnssService.BUS, and
        // minDistance is 5 with no time limit.
        bind().requestLocationUpdates("Demo", 0, 5, client);
        // 3.3 m a fix northwards: the third is 6.7 m from the first.
        for (int i = 0; i < 3; i++) {
            GnssInfo info = new GnssInfo();
            // 0.00003 degrees is about 3.3 m, so the fixes lie at 0, 3.3 and 6.7 m. The second is
            // 3.3 m from the first one sent and is dropped. The third is 6.7 m from it and is
            // sent; measured from the dropped second, it would be 3.3 m and dropped too.
            info.latitude = 31 + i * 0.00003;
            info.longitude = 121;
            GnssService.BUS.post(new GnssInfoEvent(info));
        }
        assertEquals(31, client.fix().latitude, 1e-9);
        assertEquals(31.00006, client.fix().latitude, 1e-9);
    }

    @Test
    public void removeUpdatesByAnotherProxyOfTheListenerEndsItsCallback() throws Exception {
        IGnssServiceBinder binder = bind();
        Client client = new Client();
        // The proxy forwards asBinder to the Stub, so two proxies of one client share a binder,
        // and removal has to match on that binder rather than on the proxy object.
        binder.requestLocationUpdates("Demo", 0, 0, proxy(client));
        // getRegisteredCallbackCookie(0) is the cookie of the only registration, the
        // ThrottledGnssCallback wrapped around this listener.
        ThrottledGnssCallback callback = (ThrottledGnssCallback) service.get().mCallbacks.getRegisteredCallbackCookie(0);
        binder.removeUpdates(proxy(client));
        // Calling the saved callback directly after removal shows that the callback itself stops
        // forwarding, not just that it was taken off the list.
        callback.dispatchGnssInfo(new GnssInfo());
        assertTrue(client.fixes.isEmpty());
    }

    /** A fresh proxy of the client's listener, as each incoming binder call carries one. */
    private static IGnssListener proxy(Client client) {
        return (IGnssListener) Proxy.newProxyInstance(IGnssListener.class.getClassLoader(),
                new Class<?>[]{IGnssListener.class}, (proxy, method, args) -> method.invoke(client, args));
    }

    @Test
    public void receiverListenerGetsTheDemoData() throws Exception {
        Map<String, Object[]> calls = new ConcurrentHashMap<>();
        BlockingQueue<String> gga = new LinkedBlockingQueue<>();
        IReceiverListener listener = receiverListener(calls, null);
        // The second listener's GGA queue acts as a clock: each sentence it receives marks one
        // more round of demo data.
        IReceiverListener other = receiverListener(new ConcurrentHashMap<>(), gga);
        IGnssServiceBinder binder = bind();
        binder.requestReceiverListener(listener);
        binder.requestReceiverListener(other);
        pickDemo();
        assertTrue(ConnectManager.getInstance().connect(app));
        // Two GGA sentences on the other listener give the first listener at least one full round
        // before its recorded calls are read.
        assertNotNull(gga.poll(5, SECONDS));
        assertNotNull(gga.poll(5, SECONDS));

        PositionInfo position = (PositionInfo) calls.get("getPositionEx")[0];
        // The X of the satellite position carries latitude in radians: 31 degrees gives about
        // 0.541.
        assertEquals(Math.toRadians(31.0), position.getSatellitePosition().getPosition().getX(), 1e-6);
        assertEquals(3.5, ((DopsInfo) calls.get("getGnssDops")[0]).getHdop(), 0.5);
        assertEquals(3, calls.get("getSatelliteConstellations")[0]);
        assertEquals(21, ((SatelliteNumber) calls.get("getSatelliteUsedNums")[0]).getSatUsedNum());
        assertEquals(21, ((SatelliteInfo[]) calls.get("getSatelliteInfos")[0]).length);
        // The GGA payload arrives as raw bytes whose text starts with the NMEA sentence header.
        assertTrue(new String((byte[]) calls.get("getGpggaData")[0]).startsWith("$GPGGA"));

        // A broadcast already begun may still reach it; the next GGA comes after that.
        binder.removeReceiverListener(listener);
        gga.clear();
        assertNotNull(gga.poll(5, SECONDS));
        calls.clear();
        assertNotNull(gga.poll(5, SECONDS));
        assertNotNull(gga.poll(5, SECONDS));
        assertTrue(calls.isEmpty());
        binder.removeReceiverListener(other);
    }

    /** A client's IReceiverListener that keeps the arguments of the last call of each method. */
    private static IReceiverListener receiverListener(Map<String, Object[]> calls, BlockingQueue<String> gga) {
        // Each listener gets its own Binder token from asBinder, so the service can tell the two
        // listeners apart and remove one by that token.
        IBinder token = new Binder();
        return (IReceiverListener) Proxy.newProxyInstance(IReceiverListener.class.getClassLoader(),
                new Class<?>[]{IReceiverListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("asBinder")) {
                        return token;
                    }
                    // Only the arguments of each method's latest call are kept; earlier calls are
                    // overwritten.
                    calls.put(method.getName(), args);
                    if (gga != null && method.getName().equals("getGpggaData")) {
                        gga.add(new String((byte[]) args[0]));
                    }
                    return null;
                });
    }

    @Test
    public void serviceLife() throws Exception {
        pickDemo();
        // Auto-connect and the demo settings are set before bind, because the connection is made
        // during create.
        ConnectSetting.emAutoCnn.setValue("true");
        Intent foreground = new Intent(app, GnssService.class).putExtra(GnssService.USE_FOREGROUND_KEY, true);
        IGnssServiceBinder binder = bind(foreground);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertTrue(commandReceiver());
        // wakeLock is a private field of the WakeLockManager singleton, read through reflection to
        // check whether it is held.
        Field field = WakeLockManager.class.getDeclaredField("wakeLock");
        field.setAccessible(true);
        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) field.get(WakeLockManager.getInstance());
        assertTrue(wakeLock.isHeld());
        Client first = new Client();
        binder.requestLocationUpdates("Demo", 0, 0, first);
        first.await("enabled Demo"); // auto-connected on create

        // Destroying the service also disconnects, so the test waits for the DisconnectEvent
        // before checking foreground, receiver and wake lock.
        disconnect(service::destroy);
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertFalse(commandReceiver());
        assertFalse(wakeLock.isHeld());

        // With local broadcast on, the next service registers its COMMAND receiver with
        // LocalBroadcastManager: sendBroadcast returns true and the application-level check sees
        // none.
        GnssToolApp.getInstance().setLocalBroadcast(true);
        first.fixes.clear();
        first.events.clear();
        binder = bind();
        assertTrue(LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(COMMAND)));
        assertFalse(commandReceiver());
        Client second = new Client();
        binder.requestLocationUpdates("Demo", 0, 0, second);
        // auto-connect is still true, so the new service connects on create and the new client
        // receives fixes without an explicit connect.
        second.fix();
        second.fix();
        // The destroyed service tells its listeners nothing more.
        assertTrue(first.fixes.isEmpty());
        service.destroy();
        // After destroy, no local receiver is left, so sendBroadcast returns false.
        assertFalse(LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(COMMAND)));
        // The service is already destroyed, so clearing the field keeps tearDown from destroying
        // it a second time.
        service = null;
    }
}
