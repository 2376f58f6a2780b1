/*
 * Makes sure a smart GNSS receiver outputs GGA sentences after a connection. onConnected asks over
 * the bus for the current NMEA output list. A new thread then polls ReceiverService's NMEA list
 * once a second for up to three seconds. If GGA is off or never shows up, it posts a request to
 * enable it at a 5 s rate and asks for the list again. Other receiver types are left as they are.
 */
package com.cyroto.gnssserver.receiver;

import com.velviro.gnss.sdk.CHC_RECEIVER_TYPE;
import com.velviro.gnss.sdk.CHC_ReceiverRef;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.event.command.NmeaOutputListEvent;
import com.cyroto.gnssserver.event.command.NmeaSetEvent;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNmeaType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaData;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaSetParam;

public class NmeaGgaConfigurer {

    private static NmeaGgaConfigurer instance;

    /**
     * These are the three outcomes of checkGgaOutput: 0 means no answer yet, -1 means GGA is off,
     * and 1 means GGA is on.
     */
    private final int resultNone;
    private final int resultOff;
    private final int resultOn;

    public NmeaGgaConfigurer() {
        resultNone = 0;
        resultOff = -1;
        resultOn = 1;
    }

    public static NmeaGgaConfigurer getInstance() {
        if (instance == null) {
            synchronized (NmeaGgaConfigurer.class) {
                if (instance == null) {
                    instance = new NmeaGgaConfigurer();
                }
            }
        }
        return instance;
    }

    void onConnected() {

        ensureGgaOutput();
    }

    /**
     * Returns true only with a receiver reference from ReceiverManager and a type of
     * CHC_RECEIVER_TYPE_SMART_GNSS; no reference or any other type gives false.
     */
    private boolean isSmartGnssReceiver() {

        CHC_ReceiverRef receiverRef = ReceiverManager.getInstance().getReceiverRef();
        if (receiverRef == null) {

            return false;
        }

        CHC_RECEIVER_TYPE type = ReceiverManager.getInstance().getReceiverType();
        return (type != null && type == CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_SMART_GNSS);
    }

    private void ensureGgaOutput() {

        if (!isSmartGnssReceiver()) {

            return;
        }

        // The reply is not read here; the thread below reads the result from ReceiverService after
        // each one-second wait.
        GnssToolApp.BUS.post(new NmeaOutputListEvent(EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_NMEAOUTPUTLIST, ConnectSetting.getGnssIoId()));

        // 启动线程延迟三次检查其是否输出
        Runnable ggaCheck = new Runnable() {
            @Override
            public void run() {
                int checkHit = 0;
                try {
                    // In one trace, the first check gives resultNone and the second resultOff, so
                    // there is one enable call after about 2 s and the loop stops. Three
                    // resultNone results also lead to one enable call, after about 3 s.
                    while (checkHit < 3) {
                        checkHit++;
                        Thread.sleep(1000);

                        int checkRes = checkGgaOutput();
                        if (checkRes == resultOff) {
                            // 当前关闭
                            enableGgaOutput();
                            break;
                        }
                        if (checkRes == resultOn) {
                            // 当前已开启
                            break;
                        }
                        if (checkHit == 3) {
                            // 三次检查未获结果，设置GGA输出
                            enableGgaOutput();
                        }
                    }
                } catch (Exception ex) {
                    // Any exception, including an interrupt during sleep, ends the loop without
                    // enabling GGA.
                    LogWrapper.e("runnableGetElevaMask err");
                }
            }
        };
        new Thread(ggaCheck).start();
    }

    private int checkGgaOutput() {
        NmeaData[] nmeaDatas = ReceiverService.getInstance().getNmeaDatas();

        if (nmeaDatas == null) {
            // nmeaDatas为空，继续检查
            return resultNone;
        }
        // Only the first GPGGA entry counts, and any frequency other than DATA_FREQUENCY_OFF is
        // treated as on.
        for (NmeaData data : nmeaDatas) {
            if (EnumNmeaType.NMEA_TYPE_GPGGA == data.getChcEmNmeaType()) {
                return (EnumDataFrequency.DATA_FREQUENCY_OFF == data.getEnumDataFrequency()) ? resultOff
                        : resultOn;
            }
        }
        // nmeaDatas无此项GPGGA数据，继续检查
        return resultNone;
    }

    private void enableGgaOutput() {

        // The IO id is read from ConnectSetting, the same way the list request reads it.
        EnumGnssIoId methods = ConnectSetting.getGnssIoId();

        NmeaData data = new NmeaData();
        data.setFrequency(EnumDataFrequency.DATA_FREQUENCY_5S);
        data.setChcEmNmeaType(EnumNmeaType.NMEA_TYPE_GPGGA);

        NmeaData[] datas = new NmeaData[1];
        datas[0] = data;
        NmeaSetParam param = new NmeaSetParam();
        param.setMethods(methods.getValue());
        param.setData(datas);
        param.setSave(true);
        GnssToolApp.BUS.post(new NmeaSetEvent(EnumReceiverCmd.RECEIVER_CMD_SET_GNSS_NMEADATA, param));
        // The list is requested again after the set, so ReceiverService's NMEA list can reflect
        // the change.
        GnssToolApp.BUS.post(new NmeaOutputListEvent(EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_NMEAOUTPUTLIST, ConnectSetting.getGnssIoId()));
    }
}
