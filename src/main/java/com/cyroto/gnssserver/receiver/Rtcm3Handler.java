/*
 * Takes differential byte buffers from the app bus and has ReceiverService split them into RTCM
 * transmission records. Message types 1021, 1023, 1025, 1026 and 1027 become transform, geoid
 * model and projection events on the service bus. A 1021 must come first: until one has been
 * handled, the other four types are dropped. Any other message number is ignored.
 */
package com.cyroto.gnssserver.receiver;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.event.DiffBytesEvent;
import com.cyroto.gnssserver.event.receiver.GeoidModelEvent;
import com.cyroto.gnssserver.event.receiver.ProjectionEvent;
import com.cyroto.gnssserver.event.receiver.TransformEvent;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.GeoidModelInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ProjectionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransformInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransmissionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransmissionInfoArray;
import com.cyroto.gnssserver.util.ByteUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Rtcm3Handler {

    /**
     * This is set by handleType1021 and never set back to false in this class, so the gate opens
     * once for the life of the instance.
     */
    private boolean transformReceived = false;

    private ReceiverService receiverService;

    private static Rtcm3Handler instance;

    private Rtcm3Handler() {
        receiverService = ReceiverService.getInstance();

        // Buffers posted before the first getInstance call are not received.
        GnssToolApp.BUS.register(this);
    }

    public void reset() {

    }

    public static Rtcm3Handler getInstance() {
        if (instance == null) {
            synchronized (Rtcm3Handler.class) {
                if (instance == null) {
                    instance = new Rtcm3Handler();
                }
            }
        }
        return instance;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DiffBytesEvent event) {
        // Any exception from conversion, parsing or posting is logged and the buffer is dropped,
        // so nothing propagates back to the bus.
        try {
            if (receiverService == null) {
                return;
            }

            // Buffers that arrive before ReceiverManager reports the SDK as initialised are
            // dropped, not queued.
            if (!ReceiverManager.getInstance().sdkInited) {
                return;
            }

            parseRtcmBytes(ByteUtils.toByteArray(event.getData(), 0));
        } catch (Exception ex) {
            LogWrapper.printException(ex);
        }
    }

    /**
     * Synchronized, so buffers delivered on different background threads are parsed and dispatched
     * one at a time, along with the transformReceived update.
     */
    private synchronized void parseRtcmBytes(byte[] msgBytes) {

        TransmissionInfoArray transmissionInfoArray = receiverService.getTransmissionInfoList(msgBytes);
        if (transmissionInfoArray == null) {
            LogWrapper.e("parseRtcmv3Data:rtcmDatas == null");
            return;
        }

        TransmissionInfo[] infos = transmissionInfoArray.getInfos();

        // Records are handled in array order, so a 1021 earlier in the same buffer opens the gate
        // for later records. For [1025, 1021, 1025] with no earlier 1021, the first 1025 is
        // dropped and the second is posted.
        for (TransmissionInfo info : infos) {
            dispatchTransmission(info);
        }
    }

    private void dispatchTransmission(TransmissionInfo info) {
        switch (info.getCmdId()) {

            case 1021:

                // 大地基准变换参数
                handleType1021(info);

                break;
            case 1023:

                // 似大地水准面模型
                handleType1023(info);
                break;
            case 1025:

                // 投影变换参数
                handleType1025(info);
                break;
            case 1026:

                handleType1026(info);
                break;
            case 1027:

                handleType1027(info);
                break;
        }
    }

    private void handleType1021(TransmissionInfo info) {

        TransformInfo transformInfo = new TransformInfo();
        receiverService.parseRtcm3DataType1021(info, transformInfo);
        GnssService.BUS.post(new TransformEvent(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_RTCMV3TRANSFORMINFO, transformInfo));

        transformReceived = true;
    }

    private void handleType1023(TransmissionInfo info) {

        if (!transformReceived) {

            return;
        }

        GeoidModelInfo geoidModelInfo = new GeoidModelInfo();
        receiverService.parseRtcm3DataType1023(info, geoidModelInfo);
        GnssService.BUS.post(new GeoidModelEvent(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_RTCMV3GEOIDMODELINFO, geoidModelInfo));
    }

    private void handleType1025(TransmissionInfo info) {

        if (!transformReceived) {

            return;
        }

        ProjectionInfo projectionInfo = new ProjectionInfo();
        receiverService.parseRtcm3DataType1025(info, projectionInfo);
        GnssService.BUS.post(new ProjectionEvent(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_RTCMV3PROJECTIONINFO, projectionInfo));
    }

    private void handleType1026(TransmissionInfo info) {

        if (!transformReceived) {

            return;
        }

        // Types 1025, 1026 and 1027 each fill a fresh ProjectionInfo and post under the same
        // command id, so subscribers cannot tell them apart by that id.
        ProjectionInfo projectionInfo = new ProjectionInfo();
        receiverService.parseRtcm3DataType1026(info, projectionInfo);
        GnssService.BUS.post(new ProjectionEvent(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_RTCMV3PROJECTIONINFO, projectionInfo));
    }

    private void handleType1027(TransmissionInfo info) {

        if (!transformReceived) {

            return;
        }

        ProjectionInfo projectionInfo = new ProjectionInfo();
        receiverService.parseRtcm3DataType1027(info, projectionInfo);
        GnssService.BUS.post(new ProjectionEvent(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_RTCMV3PROJECTIONINFO, projectionInfo));
    }
}
