package com.cyroto.gnssserver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class GnssServiceBindTest {
    @Test
    public void serviceStartsAndHandsOutItsBinder() throws Exception {
        // The Application from the manifest has run the start-up.
        Application app = RuntimeEnvironment.getApplication();

        Intent intent = new Intent(app, GnssService.class);
        ServiceController<GnssService> controller = Robolectric.buildService(GnssService.class, intent).create();
        IGnssServiceBinder binder = IGnssServiceBinder.Stub.asInterface(controller.get().onBind(intent));
        assertFalse(binder.getDeviceList().isEmpty());
        assertNotNull(IReceiver.Stub.asInterface(binder.getReceiver()));
        controller.destroy();
    }
}
