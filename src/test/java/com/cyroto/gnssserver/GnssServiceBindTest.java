package com.cyroto.gnssserver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class GnssServiceBindTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void serviceStartsAndHandsOutItsBinder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GnssToolApp.getInstance().initContext(app);
        GnssToolApp.getInstance().init(tmp.getRoot().getPath() + "/");

        Intent intent = new Intent(app, GnssService.class);
        ServiceController<GnssService> controller = Robolectric.buildService(GnssService.class, intent).create();
        IGnssServiceBinder binder = IGnssServiceBinder.Stub.asInterface(controller.get().onBind(intent));
        assertFalse(binder.getDeviceList().isEmpty());
        assertNotNull(IReceiver.Stub.asInterface(binder.getReceiver()));
        controller.destroy();
    }
}
