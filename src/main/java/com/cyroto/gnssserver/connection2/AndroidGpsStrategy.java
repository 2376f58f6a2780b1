/*
 * Connects to the phone's own location provider instead of an external receiver. Starting checks
 * that the provider is enabled and registers a location listener. Below Android 12 it also
 * registers a GPS status listener, which turns satellite updates into SatelliteInfo lists posted
 * as SatelliteListEvent. The connection state comes from the NmeaListenerHolder check and is
 * posted on GnssToolApp.BUS. Writes go out only when the device info reports support port 1:
 * through the serial port, or for LT300C devices through a provider extra command.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.location.LocationProviderManager;
import com.cyroto.gnssserver.serial.SerialPortManager;
import com.cyroto.gnssserver.receiver.SatelliteUtils;
import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.event.ConnectionStateEvent;
import com.cyroto.gnssserver.event.SatelliteListEvent;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumProductionName;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSatelliteConstellation;

import java.util.ArrayList;
import java.util.Iterator;

// GPS内置卫星策略。
public class AndroidGpsStrategy implements ConnectionStrategy {



    LocationManager locationManager;
    /**
     * Shared by every instance and overwritten on each start with the provider name from
     * LocationProviderManager.
     */
    public static String providerName = LocationManager.GPS_PROVIDER;
    boolean started = false;

    /**
     * Its checkProvider result becomes the reported connection state, and stop hands it the same
     * LocationManager to release.
     */
    private NmeaListenerHolder checker = new NmeaListenerHolder();



    /**
     * All callbacks are empty; the object is what requestLocationUpdates registers and
     * removeUpdates later removes.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };


    GpsStatus.Listener statusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            // Only satellite status events do anything: the current list is read and posted on
            // GnssService.BUS, not GnssToolApp.BUS.
            switch (event) {
                case GpsStatus.GPS_EVENT_STOPPED:
                    break;
                case GpsStatus.GPS_EVENT_STARTED:
                    break;
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    break;
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS: {
                    GnssService.BUS.post(new SatelliteListEvent(readSatellites()));
                    break;
                }
            }
        }

    };


    @Override
    public boolean start(Context context) {
        return startLocation(context, true);
    }

    /**
     * A disabled provider posts a disconnected state and returns false before any listener is
     * registered, whatever notify says; notify only controls posting the result of the provider
     * check.
     */
    protected boolean startLocation(Context context, boolean notify) {
        if (!LocationProviderManager.getInstance().isProviderEnabled()) {
            GnssToolApp.BUS.post(new ConnectionStateEvent(false));
            return false;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        providerName = LocationProviderManager.getInstance().getProviderName();
        locationManager.getLastKnownLocation(providerName);
        started = checker.checkProvider(locationManager);
        // From Android 12 (S) the platform refuses the GpsStatus APIs to apps targeting 11 or later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            locationManager.addGpsStatusListener(statusListener);
        }
        locationManager.requestLocationUpdates(providerName,
                1000, 0, locationListener);
        if (notify) {
            GnssToolApp.BUS.post(new ConnectionStateEvent(started));
        }
        return started;
    }

    @SuppressWarnings("deprecation")
    private ArrayList<SatelliteInfo> readSatellites() {
        GpsStatus gpsStatus = locationManager.getGpsStatus(null);
        Iterator<GpsSatellite> it = gpsStatus.getSatellites().iterator();
        int max = gpsStatus.getMaxSatellites();
        int count = 0;
        ArrayList<SatelliteInfo> list = new ArrayList<SatelliteInfo>();
        while (it.hasNext() && count <= max) {
            count++;
            SatelliteInfo info = toSatelliteInfo(it.next());
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Returns null for an unknown constellation so readSatellites can skip it. SNR goes to L1,
     * azimuth is truncated to whole degrees, elevation is narrowed to a byte, the constellation is
     * stored as its enum ordinal, and usedInFix becomes 1 or 0.
     */
    private SatelliteInfo toSatelliteInfo(GpsSatellite satellite) {
        SatelliteInfo info = new SatelliteInfo();
        EnumSatelliteConstellation type = SatelliteUtils.toConstellation(satellite.getPrn());
        if (type == null) return null;
        info.L1 = satellite.getSnr();
        info.azimuth = (int) satellite.getAzimuth();
        info.prn = SatelliteUtils.toCompactPrn(satellite.getPrn());
        info.elevation = (byte) satellite.getElevation();
        info.satType = type.ordinal();
        info.locked = satellite.usedInFix() ? (byte) 1 : (byte) 0;
        return info;
    }

    @Override
    public void stop() {
        // Skipped when start never reached the LocationManager lookup, for example because the
        // provider was disabled.
        if (locationManager != null) {
            checker.release(locationManager);
            locationManager.removeUpdates(locationListener);
            // Mirrors start, which added the status listener only below Android 12.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                locationManager.removeGpsStatusListener(statusListener);
            }
        }
    }


    @Override
    public boolean write(ByteBuffer data) {

        // Any other support port value returns false without sending.
        if (ConnectSetting.getDeviceInfo().getSupportPort() == 1) {

            if (!ConnectSetting.getDeviceInfo().getProductionName().equals(EnumProductionName.LT300C.getName())) {
                // The port is opened lazily on the first write.
                if (!SerialPortManager.getInstance().isPortOpened()) {
                    SerialPortManager.getInstance().openPort();
                }
                return SerialPortManager.getInstance().write(data);
            }
            // LT300C: send via the location provider
            if (locationManager != null) {
                // The buffer travels in a Bundle under the key rawdata with the _rawdata_ command,
                // always addressed to GPS_PROVIDER rather than providerName; without a started
                // LocationManager the write returns false.
                Bundle bundle = new Bundle();
                bundle.putByteArray("rawdata", data.buffer);
                return locationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "_rawdata_", bundle);
            }

        }
        return false;
    }

}
