/*
 * Runs a demo session from start to finish under Robolectric and prints what a client would see.
 * It creates GnssService from an intent and wraps the binder that onBind returns. Through that
 * binder it lists the devices and writes the connection type and the first device into
 * ConnectSetting before it calls ConnectManager.connect. It then registers a listener and waits
 * for up to five fixes. Last, it removes that listener and unbinds and destroys the service.
 */
package com.cyroto.gnssserver;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.queue.ConnectManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The README's start: Robolectric runs the Application from the manifest and creates GnssService;
 * a client binds, lists the devices, picks the demo way, connects, prints the fixes of a few
 * seconds, removes its updates and unbinds. Run with {@code mvn -B -q test -Dtest=GnssServerStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class GnssServerStart {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, GnssService.class);
        // create() runs onCreate only; the binder is taken straight from onBind with the same
        // intent instead of going through bindService.
        ServiceController<GnssService> service = Robolectric.buildService(GnssService.class, intent).create();
        IGnssServiceBinder binder = IGnssServiceBinder.Stub.asInterface(service.get().onBind(intent));

        List<DeviceInfo> devices = binder.getDeviceList();
        for (DeviceInfo device : devices) {
            System.out.println("device: " + device.getProductionName());
        }
        // The host picks the way and the device in the settings, then connects.
        ConnectSetting.emCnnType.setValue("3");
        // The first listed device is used, so an empty device list ends the run here with
        // IndexOutOfBoundsException.
        ConnectSetting.setDeviceInfo(devices.get(0));
        System.out.println("connect " + devices.get(0).getProductionName() + " by "
                + ConnectSetting.getConnectionType().getEnglishName() + ": " + ConnectManager.getInstance().connect(app));

        // Five fixes end the wait early. Any fixes after the fifth still print, since countDown at
        // zero does nothing, until removeUpdates.
        CountDownLatch fixes = new CountDownLatch(5);
        IGnssListener listener = new IGnssListener.Stub() {
            @Override
            public void onGnssInfoChanged(GnssInfo info) {
                System.out.printf("fix: lat %.7f lon %.7f alt %.2f m, %d/%d satellites, hdop %.2f, posType %d, time %s%n",
                        info.latitude, info.longitude, info.altitude, info.staUseCount, info.staCount, info.hDop, info.posType, info.time);
                // Runs on whatever thread delivers the fix, so the latch is the only thing shared
                // with the test thread.
                fixes.countDown();
            }

            @Override
            public void onProviderEnabled(String provider) {
                System.out.println("provider enabled: " + provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
                System.out.println("provider disabled: " + provider);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                System.out.println("status: " + provider + " " + status);
            }

            @Override
            public void isHavePermission(boolean hasPermission) {
                System.out.println("has permission: " + hasPermission);
            }
        };
        // Zero for both throttling arguments, so no fix is held back by time or distance.
        binder.requestLocationUpdates("Demo", 0, 0, listener);
        // The boolean result is ignored, so fewer than five fixes within ten seconds does not fail
        // the run; it just moves on.
        fixes.await(10, TimeUnit.SECONDS);
        binder.removeUpdates(listener);
        // The listener was removed first, so no callback should arrive while the service is being
        // torn down.
        service.unbind().destroy();
        System.out.println("unbound");
    }
}
