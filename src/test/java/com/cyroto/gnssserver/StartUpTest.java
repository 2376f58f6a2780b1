/*
 * Checks app start-up against a temporary data root. Each run of the start helper initialises
 * GnssToolApp on that root and returns the production names DeviceConfigManager then lists. The
 * first test starts twice on the same root. The second start sees the files the first start left,
 * including a removed file and a malformed one written between the two runs.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyroto.gnssserver.app.EmFuncCfg;
import com.cyroto.gnssserver.device.DeviceConfigManager;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.storage.AppPaths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs the full start-up on the given root and collects each loaded device's production name
     * in list order. Calling it twice re-initialises the same singletons rather than creating new
     * ones.
     */
    private List<String> start(String path) {
        // The context must be set before init, because init writes files under the root it is
        // given.
        GnssToolApp.getInstance().initContext(RuntimeEnvironment.getApplication());
        GnssToolApp.getInstance().init(path);
        List<String> names = new ArrayList<>();
        for (DeviceInfo info : DeviceConfigManager.getInstance().getDeviceList()) {
            names.add(info.getProductionName());
        }
        return names;
    }

    @Test
    public void dataIsCopiedOnceAndDeviceFilesLoadWithoutTheMalformedOne() throws Exception {
        // The trailing slash is kept because the root is passed on as a prefix string, not as a
        // File.
        String path = tmp.getRoot().getPath() + "/";
        List<String> names = start(path);
        // Twelve device files come with the app data on a fresh root.
        assertEquals(12, names.size());
        assertTrue(new File(AppPaths.getFeaturesFile()).isFile());
        assertTrue(new File(AppPaths.getFeaturesEnFile()).isFile());
        DeviceInfo xone = DeviceConfigManager.getInstance().findDeviceByProductionName("XONE");
        assertEquals(1, xone.getIsBle());
        assertEquals("0000fff6-0000-1000-8000-00805f9b34fb", xone.getBleUuid());
        assertEquals(1212, DeviceConfigManager.getInstance().findDeviceByProductionName("I80").getWifiPort());
        assertTrue(EmFuncCfg.EN_FEATURES_HCC.isEnable()); // reads FormatUtil.resources

        // Same version on the second start: nothing is copied again, so the removed file stays
        // gone, and the malformed file is dropped while the others load.
        File devices = new File(AppPaths.getDevicesDir());
        assertTrue(new File(devices, "M3.xml").delete());
        // ConnType holds text where a number is expected, so this file cannot be read as a device.
        Files.write(new File(devices, "Bad.xml").toPath(),
                "<Device><ProductionName>Bad</ProductionName><ConnType>three</ConnType></Device>".getBytes(StandardCharsets.UTF_8));
        names = start(path);
        // Twelve minus the deleted M3 gives 11. Bad is not counted, which shows that the failed
        // file is skipped without stopping the other files from loading.
        assertEquals(11, names.size());
        assertFalse(names.contains("M3"));
        assertFalse(names.contains("Bad"));
        assertTrue(names.contains("XONE"));
    }

    @Test
    public void dataIsExtractedUnderAFolderWithAChineseName() {
        // A root with non-ASCII characters must still get the device files extracted under it.
        start(tmp.getRoot().getPath() + "/测量数据/");
        assertTrue(new File(AppPaths.getDevicesDir(), "XONE.xml").isFile());
    }
}
