/*
 * Checks that the device, connection way and auto-connect flag survive a simulated restart. The
 * values are saved, then forget wipes the in-memory settings and the ConfigManager singleton.
 * getInstance then has to restore everything from storage. forget also runs after each test, so
 * later tests start from the same empty state.
 */
package com.cyroto.gnssserver.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.data.GnssEnums.ConnectionWay;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Forgets the settings held in memory and drops ConfigManager, as a new process would.
     */
    @After
    public void forget() throws Exception {
        // An empty string resets every setting, and the auto-connect flag is then set to false
        // explicitly.
        for (ConnectSetting setting : ConnectSetting.values()) {
            setting.setValue("");
        }
        ConnectSetting.emAutoCnn.setValue("false");
        ConnectSetting.setDeviceInfo(null);
        // The singleton is dropped through reflection, so the next getInstance builds a new one.
        Field instance = ConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void savedDeviceAndWayComeBackAfterRestart() throws Exception {
        GnssToolApp.getInstance().initContext(RuntimeEnvironment.getApplication());
        GnssToolApp.getInstance().init(tmp.getRoot().getPath() + "/");
        ConnectSetting.emProductionName.setValue("XONE");
        ConnectSetting.emCnnType.setValue("2");
        ConnectSetting.emAutoCnn.setValue("true");
        // Writes the values to storage. After forget, only the stored copy is left.
        ConnectSetting.saveSettings(null);

        forget();
        ConfigManager config = ConfigManager.getInstance();
        assertEquals("XONE", ConnectSetting.getDeviceInfo().getProductionName());
        // The stored type 2 has to come back as the Bluetooth way.
        assertEquals(ConnectionWay.CONNECTION_BLUETOOTH, ConnectSetting.getConnectionType());
        assertEquals("Bluetooth", ConnectSetting.getConnectionType().getEnglishName());
        assertTrue(config.isAutoConnect());
        assertTrue(config.isEnabled());
    }
}
