package com.cyroto.gnssserver.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumSpecialMark;

/**
 * Gives back what ConnectSetting.saveSettings stored, so that a restart finds the device and the
 * connection way that were saved. Create it after GnssToolApp.init has loaded the devices.
 */
public class ConfigManager {
    private static ConfigManager instance;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every saved value goes back through setValue, which also restores the derived connection
     * way, auto-connect and protocol. The current device is then looked up by its saved production
     * name; a name not in the device list leaves the current device as it is.
     */
    private ConfigManager() {
        Context context = GnssToolApp.getInstance().getContext();
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(ConnectSetting.class.getCanonicalName(), Context.MODE_PRIVATE);
            for (ConnectSetting setting : ConnectSetting.values()) {
                setting.setValue(sp.getString(setting.name(), null));
            }
            DeviceInfo deviceInfo = DeviceConfigManager.getInstance().findDeviceByProductionName(ConnectSetting.emProductionName.getValue());
            if (deviceInfo != null) {
                ConnectSetting.setDeviceInfo(deviceInfo);
            }
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /**
     * Connecting needs the device definitions, which the start-up job loads.
     */
    public boolean isEnabled() {
        return !DeviceConfigManager.getInstance().getDeviceList().isEmpty();
    }

    public boolean isAutoConnect() {
        return ConnectSetting.isAutoConnect();
    }

    /**
     * The correction source is logged in again on start only when the receiver connects on start.
     */
    public boolean isCorsReconnectEnabled() {
        return isAutoConnect();
    }

    /**
     * Sets the special mark (an EnumSpecialMark code) of the current device. False when there is no
     * current device or the code is unknown.
     */
    public boolean setReceiverMark(int mark) {
        DeviceInfo deviceInfo = ConnectSetting.getDeviceInfo();
        if (deviceInfo == null) {
            return false;
        }
        try {
            deviceInfo.setSpecialMark(EnumSpecialMark.valueOf(mark));
            return true;
        } catch (IllegalArgumentException e) {
            LogWrapper.printException(e);
            return false;
        }
    }
}
