/*
 * Feeds fixes from the GNSS event bus into Android's GPS test provider. A lazily created singleton
 * registers itself on GnssService.BUS, but it pushes nothing until openMockProvider succeeds and
 * sets mockEnabled. Each pushed Location carries position, accuracy and time, plus a Bundle of
 * extras: solution status, DOPs, RMS values, satellite arrays built with GnssCodeMapper, and
 * battery levels. An exception that reaches pushMockLocation's handler closes the provider, and it
 * stays closed until it is opened again.
 */
package com.cyroto.gnssserver.mocklocation;

import android.content.ContentResolver;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.receiver.ReceiverService;
import com.cyroto.gnssserver.event.GnssInfoEvent;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.receiver.BatteryLevelDetail;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Mock 位置提供者管理类
 */
public class MockLocationProvider {

    /**
     * Result of the last open or close, and null before the first one; together with mockEnabled
     * it lets openMockProvider return early.
     */
    private MockStatus state;
    /**
     * True only from a successful open until closeMockProvider; it gates pushing and test-provider
     * removal, and it lets isMockAllowed skip its probe.
     */
    private boolean mockEnabled = false;
    private static MockLocationProvider instance;
    private LocationManager locationManager;

    /**
     * Registering here means events arrive as soon as the instance exists, but onEventMainThread
     * ignores them while mock is not open.
     */
    private MockLocationProvider() {
        locationManager = (LocationManager) GnssToolApp.getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);
        GnssService.BUS.register(this);
    }

    public static MockLocationProvider getInstance() {
        // The outer check avoids locking once the instance exists; the inner one stops two threads
        // that both saw null from building two instances and registering twice on the bus.
        if (instance == null) {
            synchronized (MockLocationProvider.class) {
                if (instance == null) {
                    instance = new MockLocationProvider();
                }
            }
        }
        return instance;
    }

    /**
     * 判断 GPS 是否已开启
     */
    public boolean isGpsEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 打开 Mock 位置提供者
     */
    public MockStatus openMockProvider() {
        // While already open, the call does nothing, so the test provider is never added twice.
        if (mockEnabled && state == MockStatus.SUCCESED_OPEN) {
            return MockStatus.SUCCESED_OPEN;
        }

        state = tryOpenProvider();
        if (state == MockStatus.SUCCESED_OPEN) {
            mockEnabled = true;
        }

        return state;
    }

    /**
     * 关闭 Mock 位置提供者
     */
    public void closeMockProvider() {
        // Removal must run before mockEnabled is cleared, because clearTestProvider acts only
        // while it is still true.
        clearTestProvider();
        mockEnabled = false;
        state = MockStatus.MOCK_IS_CLOSE;
    }

    private MockStatus tryOpenProvider() {
        if (!isMockAllowed()) return MockStatus.ALLOW_MOCK_UN_OPEN;

        try {
            // Arguments in order: no network, satellite required, no cell, no monetary cost, and
            // altitude, speed and bearing supported, followed by low power and fine accuracy (both 1;
            // the platform rejects values outside 1..3 and 1..2).
            locationManager.addTestProvider(LocationManager.GPS_PROVIDER,
                    false,
                    true,
                    false,
                    false,
                    true,
                    true,
                    true,
                    1,
                    1);
            // Adding a test provider does not enable it; enabling it here lets it report the
            // locations set later.
            locationManager.setTestProviderEnabled(LocationManager.GPS_PROVIDER, true);
        } catch (Exception e) {
            // Any failure, such as a SecurityException when this app is not allowed to mock, is
            // reported the same way as mock not being allowed.
            LogWrapper.printException(e);
            return MockStatus.ALLOW_MOCK_UN_OPEN;
        }
        return MockStatus.SUCCESED_OPEN;
    }

    /**
     * 判断是否允许 Mock 位置数据
     */
    public boolean isMockAllowed() {
        // While open, mock is known to be allowed, so no probe runs.
        if (mockEnabled) return true;

        ContentResolver res = GnssToolApp.getInstance().getContext().getContentResolver();
        // From API 23, permission comes from the selected mock-location app rather than the secure
        // setting, so the check is whether adding a test provider succeeds.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // 通过临时添加一个测试 provider 来检测是否有 mock 权限
            String providerName = UUID.randomUUID().toString();
            try {
                locationManager.addTestProvider(providerName, false, true, false, false, true, true, true, 1, 1);
                locationManager.removeTestProvider(providerName);
                return true;
            } catch (Exception e) {
                LogWrapper.printException(e);
                return false;
            }
        }

        // On older versions the secure setting decides, and a missing value counts as 0, meaning
        // not allowed.
        int mocAllow = Settings.Secure.getInt(res, Settings.Secure.ALLOW_MOCK_LOCATION, 0);
        return !(mocAllow == 0);
    }

    private void clearTestProvider() {
        if (mockEnabled) {
            try {
                // Errors are only logged, so closing always goes on to reset the state.
                locationManager.clearTestProviderEnabled(LocationManager.GPS_PROVIDER);
                locationManager.removeTestProvider(LocationManager.GPS_PROVIDER);
            } catch (Exception e) {
                LogWrapper.printException(e);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GnssInfoEvent gnssInfoEvent) {
        try {
            if (mockEnabled && isGpsEnabled()) {
                GnssInfo gnssInfo = gnssInfoEvent.getGnssInfo();
                // A fix whose position and both RMS values are all zero is treated as empty and
                // skipped.
                if (!(gnssInfo.latitude == 0 && gnssInfo.longitude == 0 && gnssInfo.altitude == 0 && gnssInfo.hRMS == 0 && gnssInfo.vRMS == 0)) {
                    pushMockLocation(gnssInfo);
                }
            }
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /** A Location of the provider with the fix's position, accuracy (hRMS) and time. */
    public static Location toLocation(String provider, GnssInfo gnssInfo) {
        Location gpsLocation = new Location(provider);
        try {
            // If time does not parse as an int, the current time is used instead.
            gpsLocation.setTime(Integer.parseInt(gnssInfo.time));
        } catch (Exception e) {
            gpsLocation.setTime(System.currentTimeMillis());
        }
        gpsLocation.setLatitude(gnssInfo.latitude);
        gpsLocation.setLongitude(gnssInfo.longitude);
        gpsLocation.setAltitude(gnssInfo.altitude);
        // Accuracy comes from hRMS; vRMS appears only in the extras.
        gpsLocation.setAccuracy((float) (gnssInfo.hRMS));
        return gpsLocation;
    }

    private void pushMockLocation(GnssInfo gnssInfo) {
        try {
            Location gpsLocation = toLocation(LocationManager.GPS_PROVIDER, gnssInfo);

            // A new Location has no extras Bundle, so one is created before any keys are added.
            if (gpsLocation.getExtras() == null) {
                gpsLocation.setExtras(new Bundle());
            }
            gpsLocation.getExtras().putInt("chc_solve_status", gnssInfo.posType);
            fillExtras(gpsLocation.getExtras(), gnssInfo);

            // The platform rejects incomplete test locations from API 17 onward, and elapsed
            // realtime nanos is part of a complete location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                gpsLocation.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            }

            if (locationManager == null) return;
            locationManager.setTestProviderLocation(LocationManager.GPS_PROVIDER, gpsLocation);
        } catch (Exception e) {
            LogWrapper.printException(e);
            // Mock stays off after this until openMockProvider is called again.
            closeMockProvider();
        }
    }

    private void fillExtras(Bundle extras, GnssInfo gnssInfo) {
        // diffStatus holds the mapped SolutionType code; for example, a float solve status gives
        // 5.
        extras.putInt(MockKey.DIFF_STATUS.getKey(), GnssCodeMapper.getSolutionTypeCode(gnssInfo.posType));
        // time must parse as a float; if it does not, the exception reaches pushMockLocation,
        // which closes mock.
        extras.putFloat(MockKey.UTC_TIME.getKey(), Float.parseFloat(gnssInfo.time));
        extras.putString(MockKey.MOCK_PROVIDE.getKey(), "Example Mock Provider");
        extras.putFloat(MockKey.PDOP.getKey(), (float) (gnssInfo.pDop));
        extras.putFloat(MockKey.HDOP.getKey(), (float) (gnssInfo.hDop));
        extras.putFloat(MockKey.VDOP.getKey(), (float) (gnssInfo.vDop));
        extras.putFloat(MockKey.HRMS.getKey(), (float) (gnssInfo.hRMS));
        extras.putFloat(MockKey.VRMS.getKey(), (float) (gnssInfo.vRMS));
        // Base id, MSL height and undulation are not taken from the fix and are written as -1, 0
        // and 0.
        extras.putInt(MockKey.DIFF_ID.getKey(), -1);
        extras.putDouble(MockKey.MSL_HEIGHT.getKey(), 0);
        extras.putDouble(MockKey.UNDULATION.getKey(), 0);
        extras.putFloat(MockKey.DIFF_AGE.getKey(), (float) (gnssInfo.diffAge));
        extras.putInt(MockKey.SATELLITES.getKey(), gnssInfo.staUseCount);
        extras.putInt(MockKey.SATELLITES_VIEW.getKey(), gnssInfo.staCount);
        extras.putInt(MockKey.TOTAL_SAT_IN_VIEW.getKey(), gnssInfo.staCount);
        // With no satellites in view, both the satellite arrays and the battery levels are left
        // out.
        if (gnssInfo.staCount == 0) return;

        // satelliteInfoArrayList must hold at least staCount entries, otherwise get(i) throws and
        // mock is closed.
        int[] svids = new int[gnssInfo.staCount];
        int[] elvs = new int[gnssInfo.staCount];
        int[] azms = new int[gnssInfo.staCount];
        int[] snrs = new int[gnssInfo.staCount];
        boolean[] locks = new boolean[gnssInfo.staCount];
        int[] typeSystemArray = new int[gnssInfo.staCount];

        for (int i = 0; i < gnssInfo.staCount; i++) {
            SatelliteInfo satelliteInfo = gnssInfo.satelliteInfoArrayList.get(i);
            // For example, SBAS PRN 20 is written as 52.
            svids[i] = satelliteInfo.prn + GnssCodeMapper.getConstellationOffset(satelliteInfo.satType);
            elvs[i] = satelliteInfo.elevation;
            azms[i] = satelliteInfo.azimuth;
            snrs[i] = (int) (satelliteInfo.L1);
            // Any nonzero locked flag marks the satellite as used.
            locks[i] = satelliteInfo.locked != 0;
            typeSystemArray[i] = GnssCodeMapper.getConstellationId(satelliteInfo.satType);
        }
        extras.putIntArray(MockKey.SATELLITES_ID.getKey(), svids);
        extras.putIntArray(MockKey.SATELLITES_ELV.getKey(), elvs);
        extras.putIntArray(MockKey.SATELLITES_AZM.getKey(), azms);
        extras.putIntArray(MockKey.SATELLITES_SNR.getKey(), snrs);
        extras.putBooleanArray(MockKey.SATELLITES_USE.getKey(), locks);
        extras.putIntArray(MockKey.SATELLITES_TYPE_SYSTEM.getKey(), typeSystemArray);

        try {
            // A RemoteException here drops only the two battery keys, and the location is still
            // pushed.
            BatteryLevelDetail batteryDetail = ReceiverService.getInstance().getBatteryLevelDetail();
            extras.putInt(MockKey.BATTERY.getKey(), batteryDetail.getBatteryLevelA());
            extras.putInt(MockKey.BATTERY_2.getKey(), batteryDetail.getBatteryLevelB());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * ALLOW_MOCK_UN_OPEN covers both mock not being allowed and a failed add or enable.
     */
    public enum MockStatus {
        UNKNOWN_ERROR,
        MOCK_IS_CLOSE,
        SUCCESED_OPEN,
        ALLOW_MOCK_UN_OPEN
    }
}
