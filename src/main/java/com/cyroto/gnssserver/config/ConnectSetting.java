/*
 * Keeps the connection settings as enum constants whose string values are persisted, plus static
 * connection state that every constant shares. Passing a value to setValue also updates a parsed
 * copy for three constants: auto-connect, the connection way and the device protocol. The static
 * getters answer from those copies. saveSettings writes each constant's string under its name into
 * private SharedPreferences. The port and protocol checks read the DeviceInfo stored by
 * setDeviceInfo.
 */
package com.cyroto.gnssserver.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.data.GnssEnums.ConnectionState;
import com.cyroto.gnssserver.data.GnssEnums.ConnectionWay;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumDeviceProtocol;
import com.cyroto.gnssserver.gnss.data.device.EnumSpecialMark;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.Position;

import java.util.EnumSet;

public enum ConnectSetting {
    emCurDev,                  /*当前设备*/
    emVeision,              /*配置文件版本号*/
    devProtocol,               /*电台接收机协议*/
    emProductionName,
    emCnnType,
    emAutoCnn,
    emSelectedWifiSsid,
    emSelectedBluetoothMac,
    emSelectedBluetoothName,
    emLastCnnDev,
    emDesignatedBlh;        /*是否使用指定坐标*/

    /**
     * These statics are shared by all constants; deviceInfo and position stay null until their
     * setters run, and the port checks treat null as no device.
     */
    private static DeviceInfo deviceInfo;
    private static Position position;
    private static boolean autoConnect = false;
    private static EnumDeviceProtocol protocol = EnumDeviceProtocol.UNKNOWN;
    private static ConnectionWay connectionType = ConnectionWay.CONNECTION_UNKNOWN;
    private static ConnectionState connectionState = ConnectionState.UNCONNECT;

    /**
     * Raw string that saveSettings writes; it starts empty, so a constant that was never set is
     * saved as an empty string.
     */
    private String value = "";

    public static DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public static void setDeviceInfo(DeviceInfo deviceInfo) {
        ConnectSetting.deviceInfo = deviceInfo;
    }

    public static Position getPosition() {
        return position;
    }

    public static void setPosition(Position position) {
        ConnectSetting.position = position;
    }

    public String getValue() {
        return value;
    }

    /**
     * A null value is ignored and the old string and parsed copy stay as they were; otherwise the
     * string is stored first, then parsed only for the constants in the switch.
     */
    public void setValue(String value) {
        if (null == value) {
            return;
        }

        this.value = value;

        int val = 0;
        switch (this) {
            case emAutoCnn:
                // Only the text false, in any case, turns auto-connect off; for example an empty
                // string or "0" leaves it true.
                ConnectSetting.autoConnect = !value.equalsIgnoreCase("false");
                break;

            case emCnnType:
                try {
                    val = Integer.parseInt(value);
                } catch (Exception e) {
                    LogWrapper.printException(e);
                    // An unparsable type such as "wifi" is looked up as code -1 instead of keeping
                    // the last parsed way.
                    val = -1;
                }
                ConnectSetting.connectionType = ConnectionWay.fromCode(val);
                break;

            case devProtocol:
                try {
                    val = Integer.parseInt(value);
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }

                // On a parse failure val keeps its initial 0, so the protocol is looked up for
                // code 0.
                ConnectSetting.protocol = EnumDeviceProtocol.valueOf(val);
                break;
        }
    }

    public static void saveSettings(EnumSet<ConnectSetting> except) {
        if (null == except) {
            except = EnumSet.noneOf(ConnectSetting.class);
        }
        // The version constant is set to "2" on each save, so it is stored as "2" unless except
        // lists it.
        emVeision.setValue("" + 2);

        // The preferences file is named after this enum's canonical class name and each key is the
        // constant's name(), so renaming a constant leaves its stored value behind.
        SharedPreferences sp = GnssToolApp.getInstance().getContext().getSharedPreferences(ConnectSetting.class.getCanonicalName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Start from every constant and drop the excluded ones; a null except became an empty set
        // above, so then everything is saved.
        EnumSet<ConnectSetting> settings = EnumSet.allOf(ConnectSetting.class);
        settings.removeAll(except);

        for (ConnectSetting setting : settings) {
            editor.putString(setting.name(), setting.getValue());
        }

        // apply() writes asynchronously and reports no failure to the caller.
        editor.apply();
    }

    public static boolean isAutoConnect() {
        return autoConnect;
    }

    public static ConnectionWay getConnectionType() {
        return connectionType;
    }

    /**
     * Only Bluetooth and Wi-Fi map to an IO id; every other way, the Android and unknown ways
     * included, gets GNSS_IO_ID_NONE.
     */
    public static EnumGnssIoId getGnssIoId() {
        switch (connectionType) {
            case CONNECTION_BLUETOOTH:
                return EnumGnssIoId.GNSS_IO_ID_BT;
            case CONNECTION_WIFI:
                return EnumGnssIoId.GNSS_IO_ID_WIFI;
            default:
                return EnumGnssIoId.GNSS_IO_ID_NONE;
        }
    }

    public static ConnectionState getConnectionState() {
        return connectionState;
    }

    public static void setConnectionState(ConnectionState connectionState) {
        ConnectSetting.connectionState = connectionState;
    }

    public static String getBluetoothMac() {
        return ConnectSetting.emSelectedBluetoothMac.value;
    }

    public static void setBluetoothMac(String bluetoothMac) {
        ConnectSetting.emSelectedBluetoothMac.setValue(bluetoothMac);
    }

    public static String getBluetoothName() {
        return ConnectSetting.emSelectedBluetoothName.getValue();
    }

    public static void setBluetoothName(String name) {
        ConnectSetting.emSelectedBluetoothName.setValue(name);
    }

    /**
     * ConnectManager uses this to hold back its connected notification for these two protocols.
     */
    public static boolean isRtkProtocol() {
        return EnumDeviceProtocol.GNSS_RTK == protocol || EnumDeviceProtocol.SMART_RTK == protocol;
    }

    public static boolean isLocalProtocol() {
        return EnumDeviceProtocol.LOCAL == protocol;
    }

    public static boolean isConnected() {
        return getConnectionState() == ConnectionState.CONNECTTIONSUC;
    }

    /**
     * A LOCAL device needs supportPort == 1 or one of four special marks, other protocols are
     * supported, and no device is not; for example LOCAL with supportPort 0 and mark LT700H gives
     * true.
     */
    public static boolean isPortSupported() {
        if (deviceInfo == null) {
            return false;
        } else if (deviceInfo.getDevProtocol() == EnumDeviceProtocol.LOCAL) {
            if (deviceInfo.getSupportPort() == 1) {
                //设备支持端口连接
                return true;
            }else if (deviceInfo.getSpecialMark() == EnumSpecialMark.LT600T_NEW) {
                //带特殊标志的设备
                return true;
            }else if (deviceInfo.getSpecialMark() == EnumSpecialMark.LT700T) {
                //带特殊标志的设备
                return true;
            }else if (deviceInfo.getSpecialMark() == EnumSpecialMark.LT700TD) {
                //带特殊标志的设备
                return true;
            }else if (deviceInfo.getSpecialMark() == EnumSpecialMark.LT700H) {
                //带特殊标志的设备
                return true;
            }else {
                //不支持端口连接的设备
                return false;
            }

        } else {
            //其他协议的设备都支持
            return true;
        }
    }

    /**
     * Unlike isPortSupported, non-LOCAL devices answer false here; only a LOCAL device with
     * usePortConnect == 1 counts.
     */
    public static boolean isPortConnectUsed() {
        if (deviceInfo == null) {
            return false;
        } else if (deviceInfo.getDevProtocol() == EnumDeviceProtocol.LOCAL) {
            //是否使用端口连接
            return deviceInfo.getUsePortConnect() == 1 ? true : false;
        } else {
            //其他协议的设备不使用端口连接
            return false;
        }
    }
}
