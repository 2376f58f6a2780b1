/*
 * Keeps one shared list of device descriptions. loadDevices fills it from XML files in the devices
 * directory, or from a hard-coded built-in set when no file yields a device. Each file is parsed
 * with DOM: the root must be Device and a ProductionName child is required, then known child tags
 * set the matching DeviceInfo fields. The list starts empty, so loadDevices must run before
 * lookups find anything. getDeviceList returns the live internal list, so later loads change what
 * earlier callers hold.
 */
package com.cyroto.gnssserver.device;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumAlgorithm;
import com.cyroto.gnssserver.gnss.data.device.EnumDeviceProtocol;
import com.cyroto.gnssserver.gnss.data.device.EnumOemType;
import com.cyroto.gnssserver.gnss.data.device.EnumSpecialMark;
import com.cyroto.gnssserver.util.FileUtils;
import com.cyroto.gnssserver.util.XmlUtils;
import com.cyroto.gnssserver.storage.AppPaths;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DeviceConfigManager {
    private static DeviceConfigManager instance;
    /**
     * The list is refilled in place by loadDevices and loadBuiltInDevices and never reassigned, so
     * references handed out by getDeviceList stay valid.
     */
    private ArrayList<DeviceInfo> deviceList = new ArrayList<>();

    public static DeviceConfigManager getInstance() {
        if (instance == null) {
            synchronized (DeviceConfigManager.class) {
                if (instance == null) {
                    instance = new DeviceConfigManager();
                }
            }
        }
        return instance;
    }

    private DeviceConfigManager() {

    }

    public void loadDevices() {
        // Clearing first makes repeated calls replace the list instead of appending duplicates.
        deviceList.clear();
        deviceList.addAll(scanDeviceDirectory(AppPaths.getDevicesDir()));
        // The fallback runs only when the scan yields no valid file, including when listing the
        // directory fails and the scan returns empty.
        if (deviceList.size() < 1) {
            loadBuiltInDevices();
        }
    }

    public ArrayList<DeviceInfo> getDeviceList() {
        return deviceList;
    }

    /**
     * This is a case-insensitive linear search that returns the first match. A later device with a
     * duplicate production name is never returned, and no match or an empty list gives null.
     */
    public DeviceInfo findDeviceByProductionName(String strProductionName) {
        if (deviceList == null || deviceList.size() < 1) {
            return null;
        }
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).getProductionName().equalsIgnoreCase(strProductionName)) {
                return deviceList.get(i);
            }
        }
        return null;
    }

    /**
     * The order here is the order findDeviceByProductionName searches the built-in devices.
     */
    private void loadBuiltInDevices() {
        deviceList.clear();
        deviceList.addAll(createSmartRtkDevices());
        deviceList.addAll(createGnssRtkDevices());
        deviceList.addAll(createLocalDevices());
        deviceList.addAll(createX360Devices());
    }

    private ArrayList<DeviceInfo> createSmartRtkDevices() {
        ArrayList<DeviceInfo> list = new ArrayList<>();
        DeviceInfo deviceInfo = new DeviceInfo("I80");
        deviceInfo.setDevProtocol(EnumDeviceProtocol.SMART_RTK);
        deviceInfo.setConnType(3);
        deviceInfo.setWifiPort(1212);
        list.add(deviceInfo);
        return list;
    }

    private ArrayList<DeviceInfo> createGnssRtkDevices() {
        ArrayList<DeviceInfo> list = new ArrayList<>();
        DeviceInfo deviceInfo = new DeviceInfo("GNSS RTK");
        deviceInfo.setDevProtocol(EnumDeviceProtocol.GNSS_RTK);
        deviceInfo.setConnType(1);
        list.add(deviceInfo);
        return list;
    }

    private ArrayList<DeviceInfo> createLocalDevices() {
        ArrayList<DeviceInfo> list = new ArrayList<>();
        String[] strNames = {"LT40", "LT300", "LT30C", "Local Android"};
        // The loop bound 4 equals the number of names in strNames, so adding a name needs the
        // bound changed too.
        for (int i = 0; i < 4; i++) {
            DeviceInfo deviceInfo = new DeviceInfo(strNames[i]);
            String strName = strNames[i];
            deviceInfo.setDevProtocol(EnumDeviceProtocol.LOCAL);
            // Every local device starts with support port 0; only LT40 gets 1 and a 9600 baud
            // rate.
            deviceInfo.setSupportPort(0x0);
            if (strName.equals("LT40")) {
                deviceInfo.setSupportPort(0x1);
                deviceInfo.setBaudrate(9600);
            }
            deviceInfo.setEnumOemType(EnumOemType.OEM_TYPE_AUTO);
            deviceInfo.setUseName(1);
            deviceList.add(deviceInfo);
        }
        return list;
    }

    /**
     * All six devices get isPhone 0 and useName 1. Each uses connection type 3 except XONE, which
     * uses 1 and is marked BLE with a service UUID.
     */
    private ArrayList<DeviceInfo> createX360Devices() {
        ArrayList<DeviceInfo> list = new ArrayList<>();
        DeviceInfo deviceInfo = new DeviceInfo("X360");
        deviceInfo.setIsPhone(0);
        deviceInfo.setConnType(3);
        deviceInfo.setEnumOemType(EnumOemType.OEM_TYPE_UBLOX_8T);
        deviceInfo.setUseName(1);
        list.add(deviceInfo);

        // The variable is reused for each new object, but each object is added before the
        // reassignment, so earlier entries are untouched.
        deviceInfo = new DeviceInfo("X360H");
        deviceInfo.setIsPhone(0);
        deviceInfo.setConnType(3);
        deviceInfo.setEnumOemType(EnumOemType.OEM_TYPE_NOVATEL);
        deviceInfo.setUseName(1);
        list.add(deviceInfo);

        deviceInfo = new DeviceInfo("X360T");
        deviceInfo.setIsPhone(0);
        deviceInfo.setConnType(3);
        deviceInfo.setEnumOemType(EnumOemType.OEM_TYPE_HEMISPHERE_207);
        deviceInfo.setUseName(1);
        list.add(deviceInfo);

        deviceInfo = new DeviceInfo("NMEA0183");
        deviceInfo.setIsPhone(0);
        deviceInfo.setConnType(3);
        deviceInfo.setEnumOemType(EnumOemType.OEM_TYPE_AUTO);
        deviceInfo.setUseName(1);
        list.add(deviceInfo);

        deviceInfo = new DeviceInfo("XONE");
        deviceInfo.setIsPhone(0);
        deviceInfo.setConnType(1);
        deviceInfo.setEnumOemType(EnumOemType.OEM_TYPE_AUTO);
        deviceInfo.setUseName(1);
        deviceInfo.setIsBle(1);
        deviceInfo.setBleUuid("0000fff6-0000-1000-8000-00805f9b34fb");
        list.add(deviceInfo);

        deviceInfo = new DeviceInfo("M3");
        deviceInfo.setIsPhone(0);
        deviceInfo.setConnType(3);
        deviceInfo.setEnumOemType(EnumOemType.OEM_TYPE_AUTO);
        deviceInfo.setUseName(1);
        list.add(deviceInfo);
        return list;
    }

    /**
     * Only regular files are parsed, in listing order. A file that fails to parse or lacks a
     * production name is skipped rather than ending the scan.
     */
    private ArrayList<DeviceInfo> scanDeviceDirectory(String strFilePath) {
        ArrayList<DeviceInfo> infos = new ArrayList<>();
        try {
            List<File> fileList = FileUtils.listFiles(strFilePath);
            for (int i = 0; i < fileList.size(); i++) {
                File file = fileList.get(i);
                if (file.exists() && file.isFile()) {
                    DeviceInfo deviceInfo = parseDeviceXml(file.getPath());
                    if (deviceInfo != null && deviceInfo.getProductionName() != null) {
                        infos.add(deviceInfo);
                    }
                }
            }
        } catch (IOException ex) {
            LogWrapper.printException(ex);
        }

        return infos;
    }

    /**
     * These are the element names expected in a device XML file; matching is exact and
     * case-sensitive.
     */
    public final String tagDevice = "Device";
    public final String tagNameplate = "Nameplate";
    public final String tagProductionName = "ProductionName";
    public final String tagManufacturerId = "ManufacturerID";
    public final String tagConnType = "ConnType";
    public final String tagOemId = "OEMID";
    public final String tagUsePortConnect = "UsePortConnect";
    public final String tagSupportPort = "SupportPort";
    public final String tagPort = "Port";
    public final String tagBaud = "Baud";
    public final String tagWifiPort = "WifiPort";
    public final String tagGstEnable = "GSTEnable";
    public final String tagUseNmea = "UseNMEA";
    public final String tagIsReceiver = "IsReceiver";
    public final String tagIsBle = "IsBle";
    public final String tagBleUuid = "BleUuid";
    public final String tagDevProtocol = "DevProtocol";
    public final String tagAlgorithm = "Algorithm";
    public final String tagSpecialMark = "SpecialMark";

    private DeviceInfo parseDeviceXml(String strFilepath) {
        try {
            Document doc = XmlUtils.parseDocument(strFilepath);
            // Any structural problem (no document, no root, or a root not named Device) yields
            // null, which the scan skips.
            if (doc == null) return null;
            Element root = doc.getDocumentElement();
            if (root == null) return null;

            if (!root.getNodeName().equals(tagDevice)) return null;

            NodeList childNodes = root.getChildNodes();
            // ProductionName is located first because the DeviceInfo constructor needs it; its
            // position among the children does not matter.
            Node nodeProduction = XmlUtils.findNode(childNodes, tagProductionName);
            if (nodeProduction == null) return null;

            // This takes the first child's value, normally the text node. An empty ProductionName
            // element throws here, and the catch returns null.
            DeviceInfo deviceInfo = new DeviceInfo(nodeProduction.getFirstChild().getNodeValue());
            for (int i = 0; i < childNodes.getLength(); i++) {
                Node child = childNodes.item(i);
                // Whitespace text nodes between elements have no children, so they are skipped;
                // empty elements are skipped too and leave their defaults.
                if (child.getFirstChild() == null) {
                    continue;
                }
                // If a tag appears more than once, the last occurrence wins, since each match
                // simply calls the setter again.
                if (child.getNodeName().equals(tagNameplate)) //设置铭牌名字
                {
                    deviceInfo.setNameplate(child.getFirstChild().getNodeValue());
                } else if (child.getNodeName().equals(tagManufacturerId)) {
                    deviceInfo.setManufacturerId(child.getFirstChild().getNodeValue());
                } else if (child.getNodeName().equals(tagConnType)) {
                    // Numeric tags go through Integer.valueOf, so non-numeric text throws
                    // NumberFormatException and discards the whole device via the catch. Example:
                    // <Baud>9600</Baud> sets 9600, while <Baud>fast</Baud> makes the file produce
                    // no device.
                    deviceInfo.setConnType(Integer.valueOf(child.getFirstChild().getNodeValue()));
                } else if (child.getNodeName().equals(tagOemId)) {
                    deviceInfo.setEnumOemType(EnumOemType.valueOf(Integer.valueOf(child.getFirstChild().getNodeValue())));
                } else if (child.getNodeName().equals(tagUsePortConnect)) {
                    deviceInfo.setUsePortConnect(Integer.valueOf(child.getFirstChild().getNodeValue()));
                } else if (child.getNodeName().equals(tagAlgorithm)) {
                    deviceInfo.setAlgorithm(EnumAlgorithm.valueOf(Integer.valueOf(child.getFirstChild().getNodeValue())));
                } else if (child.getNodeName().equals(tagSupportPort)) {
                    deviceInfo.setSupportPort(Integer.valueOf(child.getFirstChild().getNodeValue()));
                } else if (child.getNodeName().equals(tagPort)) {
                    deviceInfo.setPort(child.getFirstChild().getNodeValue());
                } else if (child.getNodeName().equals(tagBaud)) {
                    deviceInfo.setBaudrate(Integer.valueOf(child.getFirstChild().getNodeValue()));
                } else if (child.getNodeName().equals(tagWifiPort)) {
                    deviceInfo.setWifiPort(Integer.valueOf(child.getFirstChild().getNodeValue()));
                } else if (child.getNodeName().equals(tagGstEnable)) {
                    deviceInfo.setGstEnable(Integer.valueOf(child.getFirstChild().getNodeValue()));
                } else if (child.getNodeName().equals(tagUseNmea)) {
                    // The UseNMEA tag is stored through setUseName, the same setter the built-in
                    // devices call with 1.
                    deviceInfo.setUseName(Integer.valueOf(child.getFirstChild().getNodeValue()));
                } else if (child.getNodeName().equals(tagIsReceiver)) {
                    deviceInfo.setIsReceiver(Integer.valueOf(child.getFirstChild().getNodeValue()));
                } else if (child.getNodeName().equals(tagIsBle)) {
                    deviceInfo.setIsBle(Integer.valueOf(child.getFirstChild().getNodeValue()));
                } else if (child.getNodeName().equals(tagBleUuid)) {
                    deviceInfo.setBleUuid(child.getFirstChild().getNodeValue());
                } else if (child.getNodeName().equals(tagDevProtocol)) {
                    deviceInfo.setDevProtocol(EnumDeviceProtocol.valueOf(Integer.valueOf(child.getFirstChild().getNodeValue())));
                } else if (child.getNodeName().equals(tagSpecialMark)) {
                    deviceInfo.setSpecialMark(EnumSpecialMark.valueOf(Integer.valueOf(child.getFirstChild().getNodeValue())));
                }
            }
            return deviceInfo;
        } catch (Exception ex) {
            // Any parse or conversion failure is logged and turned into null, so one bad file
            // never stops the others from loading.
            LogWrapper.d("readDeviceConfig:" + ex.toString());
            ex.printStackTrace();
            LogWrapper.printException(ex);
        }

        return null;
    }
}
