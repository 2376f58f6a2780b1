/*
 * Acts on the device's special mark. LT600TD and LT700TD first get two fixed command strings
 * written straight to the receiver, then a constellation setting. MODIFY_BAUDRATE and LT600T_NEW
 * get only the constellation setting, and other marks get nothing. The setting is posted on the
 * app bus as a four-entry control array for whichever subscriber handles ConstellationSetEvent.
 */
package com.cyroto.gnssserver.receiver;

import com.velviro.gnss.sdk.CHC_SATELLITE_CONSTELLAION;
import com.velviro.gnss.sdk.CHC_SatelliteConstControl;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.EmFuncCfg;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.event.command.ConstellationSetEvent;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumSpecialMark;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ConstellationConfigurer {

    private static ConstellationConfigurer instance;

    public static ConstellationConfigurer getInstance() {
        if (instance == null) {
            synchronized (ConstellationConfigurer.class) {
                if (instance == null) {
                    instance = new ConstellationConfigurer();
                }
            }
        }
        return instance;
    }

    DeviceInfo deviceInfo;

    public void applyDeviceInfo(DeviceInfo info) {
        // A null info is ignored and the stored deviceInfo is kept.
        if (info == null) {
            return;
        }

        deviceInfo = info;

        applySpecialMark(deviceInfo.getSpecialMark());
    }

    private void applySpecialMark(EnumSpecialMark mark) {

        switch (mark) {

            case LT600TD:
            case LT700TD:
                sendResetCommands();

                setConstellations();
                break;
            case MODIFY_BAUDRATE:
            case LT600T_NEW:
                setConstellations();
                break;
            default:
                break;
        }
    }

    // 向LT600TD/LT700TD接收机发送配置指令
    private void sendResetCommands() {
        // Both literals are written as they stand through sendCommand. No terminator or checksum is
        // added here.
        ReceiverManager.getInstance().sendCommand(new ByteBuffer("$CCMSG,GST,1,1,*19".getBytes()));
        ReceiverManager.getInstance().sendCommand(new ByteBuffer("$CCCFG,1*5F".getBytes()));
    }

    // 开启GPS，按HCC功能开启北斗或GLONASS，关闭QZSS
    private void setConstellations() {
        // The array order is GPS, BeiDou, QZSS, GLONASS, and the event carries the entries in that
        // order.
        CHC_SatelliteConstControl[] controls = new CHC_SatelliteConstControl[4];
        CHC_SatelliteConstControl gps = new CHC_SatelliteConstControl();
        CHC_SatelliteConstControl bd = new CHC_SatelliteConstControl();
        CHC_SatelliteConstControl qzss = new CHC_SatelliteConstControl();
        CHC_SatelliteConstControl glonass = new CHC_SatelliteConstControl();

        gps.setConstellation(CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GPS);
        bd.setConstellation(CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_BEIDOU);
        qzss.setConstellation(CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_QZSS);
        glonass.setConstellation(CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GLONASS);

        // BeiDou and GLONASS both start enabled, but exactly one of them is switched off below.
        gps.setEnable(true);
        bd.setEnable(true);
        qzss.setEnable(false);
        glonass.setEnable(true);

        boolean hacFeature = EmFuncCfg.EN_FEATURES_HCC.isEnable();
        // With the HCC feature on, BeiDou is off and GLONASS is on; with it off, BeiDou is on and
        // GLONASS is off. GPS stays on and QZSS stays off either way.
        if (hacFeature) {
            bd.setEnable(false);
        } else {
            glonass.setEnable(false);
        }

        controls[0] = gps;
        controls[1] = bd;
        controls[2] = qzss;
        controls[3] = glonass;

        // Nothing reaches the receiver here; the event depends on a subscriber of
        // ConstellationSetEvent on GnssToolApp.BUS.
        GnssToolApp.BUS.post(new ConstellationSetEvent(EnumReceiverCmd.RECEIVER_CMD_SET_OUTPUT_SATELLITE_CONSTLLITION, controls));
    }
}
