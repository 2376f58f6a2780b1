/*
 * Lazily builds one shared holder of the system LocationManager and picks the provider name used
 * for location checks. Construction fetches the service from the app context and then runs
 * provider selection. The static providerName therefore changes from its initial GPS value only
 * when the first getInstance call builds the instance. After that, isProviderEnabled asks the
 * system about that name.
 */
package com.cyroto.gnssserver.location;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;

import com.cyroto.gnssserver.GnssToolApp;

import java.util.Locale;

public class LocationProviderManager {
    private static volatile LocationProviderManager instance;
    LocationManager locationManager;
    public static String providerName = LocationManager.GPS_PROVIDER;

    private LocationProviderManager() {
        init();
    }

    private void init() {
        locationManager = (LocationManager) GnssToolApp.getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);
        providerName = selectBestProvider();
    }

    public static LocationProviderManager getInstance() {
        if (instance == null) {
            synchronized (LocationProviderManager.class) {
                if (instance == null) {
                    instance = new LocationProviderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Asks the LocationManager on every call, so the answer follows the provider's current enabled
     * state.
     */
    public boolean isProviderEnabled() {
        return locationManager.isProviderEnabled(providerName);
    }

    public String getProviderName() {
        return providerName;
    }

    //选取最优定位程序
    private String selectBestProvider() {
        String result = null;
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE); // 设置粗略精度
        criteria.setAltitudeRequired(true); // 设置需要获取海拔方向数据
        criteria.setBearingRequired(true); // 设置需要获取方位方向数据
        criteria.setCostAllowed(true); // 设置允许产生资费
        criteria.setPowerRequirement(Criteria.POWER_LOW); // 设置低功耗
        // 从可用的位置提供器中，匹配以上标准的最佳提供器，没有则返回null
        result = locationManager.getBestProvider(criteria, true);
        if (result == null || result.isEmpty()) {
            result = LocationManager.GPS_PROVIDER;
        }
        result = result.toLowerCase(Locale.getDefault());
        // Whatever getBestProvider returned, the value leaving here is always GPS_PROVIDER,
        // because any other name, lower-cased or not, is replaced.
        if (!result.equals(LocationManager.GPS_PROVIDER))
            result = LocationManager.GPS_PROVIDER;
        return result;
    }
}
