/*
 * Picks the connection strategy for a connection way and a device description. For the Android way
 * the checks run in a fixed order: port connection first, then the special marks, then connection
 * type 4, with AndroidGpsStrategy as the fallback. A device that matches several rules therefore
 * gets the earliest one. Bluetooth splits into BLE and classic, while WiFi and the demo way map to
 * one strategy each.
 */
package com.cyroto.gnssserver.connection2;

import android.os.Build;

import com.cyroto.gnssserver.data.GnssEnums.ConnectionWay;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumAlgorithm;
import com.cyroto.gnssserver.gnss.data.device.EnumSpecialMark;

// 连接策略工厂。
public class StrategyFactory {
    /**
     * deviceInfo is read for the Android and Bluetooth ways, so it must be non-null there, and an
     * unrecognised way returns null. Example: usePortConnect 1 with special mark LT700T yields a
     * strategy from createForAndroid, never ConfigSession.
     */
    public static ConnectionStrategy create(ConnectionWay way, DeviceInfo deviceInfo) {
        if (way == ConnectionWay.CONNECTION_ANDROID) {
            //port connection
            if (deviceInfo.getUsePortConnect() == 1) {
                return createForAndroid(deviceInfo);
            }
            //new LT - serialPort
            if (deviceInfo.getSpecialMark() == EnumSpecialMark.LT600T_NEW) {
                return new UbxSerialSession();
            }

            if (deviceInfo.getSpecialMark() == EnumSpecialMark.LT700T) {
                return new ConfigSession();
            }
            if (deviceInfo.getSpecialMark() == EnumSpecialMark.LT700TD) {
                return new NmeaConfigSession();
            }
            if (deviceInfo.getSpecialMark() == EnumSpecialMark.LT600TD) {
                return new Lt600tdStrategy();
            }
            if (deviceInfo.getSpecialMark() == EnumSpecialMark.LT701) {
                return new UbxMessageSession();
            }
            if (deviceInfo.getSpecialMark() == EnumSpecialMark.LT700H) {
                return new LocationConnection();
            }


            if (deviceInfo.getConnType() == 4) {
                return new UbxStrategy();
            }
            return new AndroidGpsStrategy();

        } else if (way == ConnectionWay.CONNECTION_BLUETOOTH) {
            return createBluetooth(deviceInfo);
        } else if (way == ConnectionWay.CONNECTION_WIFI) {
            return new ModuleSession();
        } else if (way == ConnectionWay.CONNECTION_DEMON) {
            return new FixedPositionStrategy();
        }

        return null;
    }

    private static ConnectionStrategy createForAndroid(DeviceInfo deviceInfo) {
        // Single-frequency RTK devices get RawDataSession whatever their special mark; otherwise
        // MODIFY_BAUDRATE selects SerialConnection and everything else DeviceSession.
        if (deviceInfo.getAlgorithm() == EnumAlgorithm.SINGLE_FREQUENCY_RTK) {
            return new RawDataSession();
        } else {
            if (deviceInfo.getSpecialMark() == EnumSpecialMark.MODIFY_BAUDRATE) {
                return new SerialConnection();
            }
        }
        return new DeviceSession();
    }

    private static ConnectionStrategy createBluetooth(DeviceInfo deviceInfo) {
        if (deviceInfo.getIsBle() == 1) {
            // BLE needs API 18 (JELLY_BEAN_MR2) or later; on older systems this returns null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return null;
            }
            return new BleStrategy();
        } else {
            return new BluetoothStrategy();
        }
    }

}
