/*
 * Keeps a process-wide cache of receiver state and exposes it, together with live receiver
 * queries, through the IReceiver binder interface. Cached fields are filled by background EventBus
 * handlers that the constructor registers on GnssService.BUS, and getters return whatever the
 * latest event left there. Live queries call CHC_Receiver while holding the lock owned by
 * ReceiverManager, so they are serialised with that manager's own receiver access, and they return
 * null, false or a default whenever ReceiverManager.sdkInited is false or no receiver reference
 * exists. reset() puts every cached field back to its starting value.
 */
package com.cyroto.gnssserver.receiver;

import android.os.IBinder;
import android.text.TextUtils;

import com.velviro.gnss.sdk.CHC_DATA_FREQUENCY;
import com.velviro.gnss.sdk.CHC_FileRecordFileHeader;
import com.velviro.gnss.sdk.CHC_GeoidModelInfo;
import com.velviro.gnss.sdk.CHC_NMEA_TYPE;
import com.velviro.gnss.sdk.CHC_NONE_MAGNETIC_SUPPORT_TYPE;
import com.velviro.gnss.sdk.CHC_ProjectionInfo;
import com.velviro.gnss.sdk.CHC_RECEIVER_MODE;
import com.velviro.gnss.sdk.CHC_RadioInfo;
import com.velviro.gnss.sdk.CHC_Receiver;
import com.velviro.gnss.sdk.CHC_ReceiverRef;
import com.velviro.gnss.sdk.CHC_TransformInfo;
import com.velviro.gnss.sdk.CHC_TransmissionInfo;
import com.velviro.gnss.sdk.CHC_TransmissionInfoArray;
import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.IReceiver;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.queue.ConnectManager;
import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.diff.DiffManager;
import com.cyroto.gnssserver.receiver.convert.CmdConverter;
import com.cyroto.gnssserver.receiver.convert.NoneMagneticConverter;
import com.cyroto.gnssserver.receiver.convert.ReceiverModeConverter;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.data.DiffSettings;
import com.cyroto.gnssserver.data.GnssEnums.DiffSourceType;
import com.cyroto.gnssserver.event.SatelliteListEvent;
import com.cyroto.gnssserver.event.command.ReceiverCmdEvent;
import com.cyroto.gnssserver.event.receiver.GprsStatusEvent;
import com.cyroto.gnssserver.event.receiver.IoDataEvent;
import com.cyroto.gnssserver.event.receiver.ModemDialStatusEvent;
import com.cyroto.gnssserver.event.receiver.NmeaOutputListExEvent;
import com.cyroto.gnssserver.event.receiver.PosDataFrequencyEvent;
import com.cyroto.gnssserver.event.receiver.PositionEvent;
import com.cyroto.gnssserver.event.receiver.ReceiverInfoEvent;
import com.cyroto.gnssserver.event.receiver.GgaEvent;
import com.cyroto.gnssserver.event.receiver.AntennaInfoEvent;
import com.cyroto.gnssserver.event.receiver.NoneMagneticSetParamsEvent;
import com.cyroto.gnssserver.event.receiver.ReceiverEvent;
import com.cyroto.gnssserver.event.receiver.BasePowerEvent;
import com.cyroto.gnssserver.event.receiver.BatteryLifeDetailEvent;
import com.cyroto.gnssserver.event.receiver.BatteryLifeEvent;
import com.cyroto.gnssserver.event.receiver.FileRecordInfoEvent;
import com.cyroto.gnssserver.event.receiver.FileRecordStatusEvent;
import com.cyroto.gnssserver.event.receiver.ElevMaskEvent;
import com.cyroto.gnssserver.event.receiver.PdopMaskEvent;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.diff.PdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.receiver.AntennaInfo;
import com.cyroto.gnssserver.gnss.data.receiver.BasePower;
import com.cyroto.gnssserver.gnss.data.receiver.BatteryLevelDetail;
import com.cyroto.gnssserver.gnss.data.receiver.DataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.DataFrequencyArray;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNmeaType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNoneMagneticSupportType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverBatteryLevel;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GeoidModelInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GnssDataConfigList;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialStatus;
import com.cyroto.gnssserver.gnss.data.receiver.NetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaData;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaDataEx;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaTypeArray;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticSetParams;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltStartInfo;
import com.cyroto.gnssserver.gnss.data.receiver.PpkRecordFileHeaderInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ProjectionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.RadioInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverMode;
import com.cyroto.gnssserver.gnss.data.receiver.Time;
import com.cyroto.gnssserver.gnss.data.receiver.TransformInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransmissionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransmissionInfoArray;
import com.cyroto.gnssserver.mocklocation.MockLocationProvider;
import com.cyroto.gnssserver.util.FeatureSwitch;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 接收机信息获取服务
 * Receiver info service
 *
 */
public class ReceiverService extends IReceiver.Stub {
    /**
     * Lazily created singleton; volatile makes the double-checked locking in getInstance publish a
     * fully constructed object to other threads.
     */
    private static volatile ReceiverService instance;
    /**
     * Cached from ReceiverInfoEvent; getReceiverInfo hides it while the SDK is not initialised.
     */
    private ReceiverInfo receiverInfo;
    private Time time;
    /**
     * Raw GGA bytes from the latest GgaEvent, returned to binder callers as is.
     */
    private byte[] gga;
    private ModemDialStatus modemDialStatus = new ModemDialStatus();
    private GnssDataConfigList gnssConfigList = new GnssDataConfigList();
    private DataFrequency dataFrequency = new DataFrequency();
    private FileRecordInfo fileRecordInfo = new FileRecordInfo();
    /**
     * Null until a FileRecordStatusEvent arrives, and isStopAndGoMode treats null as not
     * recording.
     */
    private EnumFileRecordStatus fileRecordStatus;
    /**
     * Only batteryLevel gets an explicit initial value (RBL_UNKNOWN); elevMask and pdopMask start
     * at 0, the same values reset() restores.
     */
    private int elevMask, pdopMask, batteryLevel = EnumReceiverBatteryLevel.RBL_UNKNOWN.getValue();
    private BatteryLevelDetail batteryLevelDetail = new BatteryLevelDetail();
    private NetworkStatus networkStatus;
    /**
     * Set by startFileRecord from its argument, not from receiver feedback, so it can differ from
     * isStopAndGoMode, which follows fileRecordStatus.
     */
    private boolean startPdaStopAndGo = false;
    /**
     * Replaced by SatelliteListEvent only when FeatureSwitch is enabled; otherwise it stays the
     * empty list created here.
     */
    private ArrayList<SatelliteInfo> satelliteInfos = new ArrayList<>();
    private double heightOffset = 0.0;
    /**
     * Null means no none-magnetic parameters have been seen since start or reset; the
     * NoneMagneticSetParamsEvent handler uses that to decide whether to send the tilt start
     * command.
     */
    private NoneMagneticSetParams noneMagneticSetParams;
    private NmeaData[] nmeaDatas = null;
    private AntennaInfo antennaInfo;
    private BasePower basePower = new BasePower();

    private ReceiverManager receiverManager;
    /**
     * Lock object shared with ReceiverManager; every CHC_Receiver call in this class runs inside
     * it so native calls are not interleaved with the manager's.
     */
    private Object receiverLock;

    /**
     * Private so instances come only from getInstance; registering on the bus here means events
     * posted before the first getInstance call are not cached.
     */
    private ReceiverService() {
        receiverManager = ReceiverManager.getInstance();
        receiverLock = receiverManager.getLock();
        GnssService.BUS.register(this);
    }

    /**
     * Double-checked locking: the unsynchronised null test skips the lock on the common path, and
     * the second test inside the lock stops two threads from both constructing.
     */
    public static ReceiverService getInstance() {
        if (instance == null) {
            synchronized (ReceiverService.class) {
                if (instance == null) {
                    instance = new ReceiverService();
                }
            }
        }
        return instance;
    }

    @Override
    public ReceiverInfo getReceiverInfo() {
        // Returns null before SDK initialisation even if an earlier ReceiverInfoEvent left a value
        // cached.
        if (!receiverManager.sdkInited) return null;
        return receiverInfo;
    }

    @Override
    public Time getTime() {
        return time;
    }

    @Override
    public byte[] getGga() throws android.os.RemoteException {
        return gga;
    }

    @Override
    public ModemDialStatus getModemDialStatus() {
        return modemDialStatus;
    }

    @Override
    public GnssDataConfigList getGnssConfigList() {
        return gnssConfigList;
    }

    @Override
    public DataFrequency getDataFrequency() {
        return dataFrequency;
    }

    @Override
    public FileRecordInfo getFileRecordInfo() {
        return fileRecordInfo;
    }

    @Override
    public boolean isStopAndGoMode() {
        // True only while the last reported status is FILE_RECORD_STATUS_ON; a null status (no
        // event yet or after reset) gives false.
        return fileRecordStatus == EnumFileRecordStatus.FILE_RECORD_STATUS_ON;
    }

    @Override
    public int getElevMask() {
        return elevMask;
    }

    @Override
    public int getPdopMask() {
        return pdopMask;
    }

    /**
     * Lets callers overwrite the cached mask directly; a later ElevMaskEvent replaces it again.
     */
    public void setElevMask(int elevMask) {
        this.elevMask = elevMask;
    }

    public void setPdopMask(int pdopMask) {
        this.pdopMask = pdopMask;
    }

    @Override
    public int getReceiverBatteryLevel() {
        return batteryLevel;
    }

    /**
     * Builds the list of NMEA types the receiver reports; the SDK fills two 60-slot arrays in
     * place, and unused slots stay null and are skipped.
     */
    @Override
    public NmeaTypeArray getGnssSupportedTypes() {
        if (!receiverManager.sdkInited) return null;
        CHC_ReceiverRef ref = receiverManager.getReceiverRef();
        // Fixed capacity of 60 entries; the frequency array is required by the SDK call but
        // ignored by this method.
        CHC_NMEA_TYPE[] types = new CHC_NMEA_TYPE[60];
        CHC_DATA_FREQUENCY[] frequency = new CHC_DATA_FREQUENCY[60];
        synchronized (receiverLock) {
            // The reference is fetched before the lock but tested inside it, so a null reference
            // returns null without calling the SDK.
            if (ref == null) return null;
            CHC_Receiver.CHCGetSupportNMEAList(ref, types, frequency);
        }
        ArrayList<EnumNmeaType> supportedTypes = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            // Null slots and entries that convert to NMEA_TYPE_NONE are dropped, so the result
            // holds only recognised types, in the order the SDK wrote them.
            if (types[i] != null) {
                EnumNmeaType enumType = CmdConverter.convertNmeaType(types[i]);
                if (enumType != EnumNmeaType.NMEA_TYPE_NONE) {
                    supportedTypes.add(enumType);
                }
            }
        }
        return new NmeaTypeArray(supportedTypes);
    }

    /**
     * Uses the same SDK call as getGnssSupportedTypes but keeps the frequency array, returning
     * distinct supported frequencies sorted by EnumDataFrequency declaration order, with
     * DATA_FREQUENCY_OFF always first.
     */
    @Override
    public DataFrequencyArray getGnssSupportedFreqs() {
        if (!receiverManager.sdkInited) return null;
        CHC_ReceiverRef ref = receiverManager.getReceiverRef();
        CHC_NMEA_TYPE[] types = new CHC_NMEA_TYPE[60];
        CHC_DATA_FREQUENCY[] frequency = new CHC_DATA_FREQUENCY[60];
        synchronized (receiverLock) {
            if (ref == null) {
                return null;
            }
            CHC_Receiver.CHCGetSupportNMEAList(ref, types, frequency);
        }
        List<EnumDataFrequency> freqs = CmdConverter.convertDataFrequencies(frequency);
        ArrayList<EnumDataFrequency> frequencies = new ArrayList<>();
        // An empty conversion returns null before OFF is added, so callers see null rather than a
        // list holding only OFF.
        if (freqs.size() == 0) return null;
        // 按序添加
        EnumDataFrequency[] enumFreqs = EnumDataFrequency.values();
        // Walking the enum values instead of freqs both sorts the result and removes duplicates:
        // if the converter gives three entries for two distinct frequencies, the result holds each
        // of the two once, in enum order.
        for (EnumDataFrequency freq : enumFreqs) {
            if (freqs.contains(freq)) {
                frequencies.add(freq);
            }
        }
        // OFF is prepended at index 0 only when missing, so a receiver that already reports OFF
        // keeps it wherever enum order put it.
        if (!frequencies.contains(EnumDataFrequency.DATA_FREQUENCY_OFF)) {
            frequencies.add(0, EnumDataFrequency.DATA_FREQUENCY_OFF);
        }
        // Copies the list into a plain array because DataFrequencyArray is built from one.
        EnumDataFrequency[] supportedFrequencies = new EnumDataFrequency[frequencies.size()];
        for (int i = 0; i < supportedFrequencies.length; i++) {
            supportedFrequencies[i] = frequencies.get(i);
        }
        return new DataFrequencyArray(supportedFrequencies);
    }

    /**
     * No native call is made here. The bytes are wrapped and handed to ReceiverManager.sendCommand,
     * and are dropped silently if the SDK is not initialised.
     */
    @Override
    public void sendCmdToOem(byte[] bytes) {
        if (!receiverManager.sdkInited) return;
        receiverManager.sendCommand(new ByteBuffer(bytes));
    }

    @Override
    public TransmissionInfoArray getTransmissionInfoList(byte[] data) {
        if (!receiverManager.sdkInited) return null;
        CHC_ReceiverRef ref = receiverManager.getReceiverRef();
        synchronized (receiverLock) {
            if (ref == null) return null;
            CHC_TransmissionInfoArray chcInfoArray = new CHC_TransmissionInfoArray();
            CHC_Receiver.CHCParseRTCM3DataType(data, chcInfoArray);
            return CmdConverter.convertTransmissionInfoArray(chcInfoArray);
        }
    }

    @Override
    public void parseRtcm3DataType1021(TransmissionInfo info, TransformInfo outInfo) {
        if (!receiverManager.sdkInited) return;
        CHC_ReceiverRef ref = receiverManager.getReceiverRef();
        synchronized (receiverLock) {
            if (ref == null) return;
            CHC_TransmissionInfo chcInfo = CmdConverter.convertTransmissionInfo(info);
            CHC_TransformInfo chcTransformInfo = new CHC_TransformInfo();
            CHC_Receiver.CHCParseRTCM3DataType1021(chcInfo, chcTransformInfo);
            // A null outInfo is replaced by a local TransformInfo so the fill step does not
            // receive null.
            if (outInfo == null) outInfo = new TransformInfo();
            CmdConverter.fillTransformInfo(outInfo, chcTransformInfo);
        }
    }

    @Override
    public void parseRtcm3DataType1022(TransmissionInfo info, TransformInfo outInfo) {
        if (!receiverManager.sdkInited) return;
        CHC_ReceiverRef ref = receiverManager.getReceiverRef();
        synchronized (receiverLock) {
            if (ref == null) return;
            CHC_TransmissionInfo chcInfo = CmdConverter.convertTransmissionInfo(info);
            CHC_TransformInfo chcTransformInfo = new CHC_TransformInfo();
            CHC_Receiver.CHCParseRTCM3DataType1022(chcInfo, chcTransformInfo);
            if (outInfo == null) outInfo = new TransformInfo();
            CmdConverter.fillTransformInfo(outInfo, chcTransformInfo);
        }
    }

    @Override
    public void parseRtcm3DataType1023(TransmissionInfo info, GeoidModelInfo outInfo) {
        if (!receiverManager.sdkInited) return;
        CHC_ReceiverRef ref = receiverManager.getReceiverRef();
        synchronized (receiverLock) {
            if (ref == null) return;
            CHC_TransmissionInfo chcInfo = CmdConverter.convertTransmissionInfo(info);
            int[] geoidTag = new int[1];
            CHC_GeoidModelInfo chcOutInfo = new CHC_GeoidModelInfo();
            CHC_Receiver.CHCParseRTCM3DataType1023(chcInfo, geoidTag, chcOutInfo);
            if (outInfo == null) outInfo = new GeoidModelInfo();
            CmdConverter.fillGeoidModelInfo(outInfo, chcOutInfo);
        }
    }

    @Override
    public void parseRtcm3DataType1024(TransmissionInfo info, GeoidModelInfo outInfo) {
        if (!receiverManager.sdkInited) return;
        CHC_ReceiverRef ref = receiverManager.getReceiverRef();
        synchronized (receiverLock) {
            if (ref == null) return;
            CHC_TransmissionInfo chcInfo = CmdConverter.convertTransmissionInfo(info);
            int[] geoidTag = new int[1];
            CHC_GeoidModelInfo chcOutInfo = new CHC_GeoidModelInfo();
            CHC_Receiver.CHCParseRTCM3DataType1024(chcInfo, geoidTag, chcOutInfo);
            if (outInfo == null) outInfo = new GeoidModelInfo();
            CmdConverter.fillGeoidModelInfo(outInfo, chcOutInfo);
        }
    }

    @Override
    public void parseRtcm3DataType1025(TransmissionInfo info, ProjectionInfo outInfo) {
        if (!receiverManager.sdkInited) return;
        CHC_ReceiverRef ref = receiverManager.getReceiverRef();
        synchronized (receiverLock) {
            if (ref == null) return;
            CHC_TransmissionInfo chcInfo = CmdConverter.convertTransmissionInfo(info);
            int[] geoidTag = new int[1];
            CHC_ProjectionInfo chcOutInfo = new CHC_ProjectionInfo();
            CHC_Receiver.CHCParseRTCM3DataType1025(chcInfo, geoidTag, chcOutInfo);
            if (outInfo == null) outInfo = new ProjectionInfo();
            CmdConverter.fillProjectionInfo(outInfo, chcOutInfo);
        }
    }

    @Override
    public void parseRtcm3DataType1026(TransmissionInfo info, ProjectionInfo outInfo) {
        if (!receiverManager.sdkInited) return;
        CHC_ReceiverRef ref = receiverManager.getReceiverRef();
        synchronized (receiverLock) {
            if (ref == null) return;
            CHC_TransmissionInfo chcInfo = CmdConverter.convertTransmissionInfo(info);
            int[] geoidTag = new int[1];
            CHC_ProjectionInfo chcOutInfo = new CHC_ProjectionInfo();
            CHC_Receiver.CHCParseRTCM3DataType1026(chcInfo, geoidTag, chcOutInfo);
            if (outInfo == null) outInfo = new ProjectionInfo();
            CmdConverter.fillProjectionInfo(outInfo, chcOutInfo);
        }
    }

    @Override
    public void parseRtcm3DataType1027(TransmissionInfo info, ProjectionInfo outInfo) {
        if (!receiverManager.sdkInited) return;
        CHC_ReceiverRef ref = receiverManager.getReceiverRef();
        synchronized (receiverLock) {
            if (ref == null) return;
            CHC_TransmissionInfo chcInfo = CmdConverter.convertTransmissionInfo(info);
            int[] geoidTag = new int[1];
            CHC_ProjectionInfo chcOutInfo = new CHC_ProjectionInfo();
            CHC_Receiver.CHCParseRTCM3DataType1027(chcInfo, geoidTag, chcOutInfo);
            if (outInfo == null) outInfo = new ProjectionInfo();
            CmdConverter.fillProjectionInfo(outInfo, chcOutInfo);
        }
    }

    @Override
    public int[] getEbubbleMatrix() {
        if (!receiverManager.sdkInited) return null;
        CHC_ReceiverRef ref = receiverManager.getReceiverRef();
        synchronized (receiverLock) {
            if (ref == null) return null;
            int[] x1 = new int[1];
            int[] y1 = new int[1];
            int[] x2 = new int[1];
            int[] y2 = new int[1];
            CHC_Receiver.CHCGetEBubbleMatrix(ref, x1, y1, x2, y2);
            return new int[]{x1[0], y1[0], x2[0], y2[0]};
        }
    }

    @Override
    public int getGnssServerCmdSize() {
        // Reports the size of the ConnectManager command queue, not anything held by this service.
        return ConnectManager.getInstance().getQueueSize();
    }

    @Override
    public boolean setFeature(String feature) {
        if (TextUtils.isEmpty(feature)) {
            return false;
        }

        switch (feature) {
            case "zh":
            case "en":
                ReceiverManager.getInstance().setLanguage(feature);
                return false;
            default:
                return false;
        }
    }

    @Override
    public PdaDiffStatus getPdaDiffStatus() {
        PdaDiffStatus pdaDiffStatus = new PdaDiffStatus();
        pdaDiffStatus.setEnumPdaDiffStatue(DiffManager.getInstance().getStatus());
        DiffSettings setting = DiffManager.getInstance().getConfig();
        if (setting != null) {
            pdaDiffStatus.setEnumDiffSourceType(DiffSourceType.toDiffSourceType(setting.getSourceType()));
        }
        return pdaDiffStatus;
    }

    @Override
    public NetworkStatus getCacheNetworkStatus() {
        // Last value from GprsStatusEvent; null until one arrives and after reset.
        return networkStatus;
    }

    @Override
    public void cleanWaitCmds() {
        // Drops the pending commands in ConnectManager's queue.
        ConnectManager.getInstance().clearQueue();
    }

    @Override
    public RadioInfo getRadioInfo() {
        if (!receiverManager.sdkInited) return null;
        synchronized (receiverLock) {
            CHC_ReceiverRef ref = ReceiverManager.getInstance().getReceiverRef();
            if (ref == null) return null;
            CHC_RadioInfo radioInfo = new CHC_RadioInfo();
            CHC_Receiver.CHCGetRadioInfo(ref, radioInfo);
            RadioInfo outRadioInfo = CmdConverter.convertRadioInfo(radioInfo);
            // The native CHC_RadioInfo is released with delete() only after CmdConverter has built
            // the returned RadioInfo from it, so the result does not depend on the native object.
            radioInfo.delete();
            return outRadioInfo;
        }
    }

    @Override
    public boolean isAllowMockLocation() {
        return MockLocationProvider.getInstance().isMockAllowed();
    }

    @Override
    public boolean startFileRecord(boolean isStopAndGo, String filePath) {
        if (!receiverManager.sdkInited) return false;
        // The boolean is turned into the SDK's short form before taking the lock.
        short mode = CmdConverter.toNativeBoolean(isStopAndGo);
        synchronized (receiverLock) {
            CHC_ReceiverRef ref = ReceiverManager.getInstance().getReceiverRef();
            if (ref == null) return false;
            CHC_Receiver.CHCStartFileRecord(ref, mode, filePath);
            // Remembered only after the native call was made; a false return leaves the previous
            // value in place.
            startPdaStopAndGo = isStopAndGo;
            return true;
        }
    }

    @Override
    public boolean writeFileHeader(PpkRecordFileHeaderInfo headerInfo) {
        if (!receiverManager.sdkInited) return false;
        CHC_FileRecordFileHeader chcHeader = CmdConverter.toNativeFileHeader(headerInfo);
        synchronized (receiverLock) {
            CHC_ReceiverRef ref = ReceiverManager.getInstance().getReceiverRef();
            if (ref == null) return false;
            CHC_Receiver.CHCWriteFileHeader(ref, chcHeader);
            return true;
        }
    }

    @Override
    public boolean isStartPdaStopAndGo() {
        return startPdaStopAndGo;
    }

    @Override
    public double getHeightOffset() {
        return heightOffset;
    }

    @Override
    public ReceiverMode getReceiverMode() {
        if (!receiverManager.sdkInited) return new ReceiverMode();
        synchronized (receiverLock) {
            CHC_ReceiverRef ref = ReceiverManager.getInstance().getReceiverRef();
            if (ref == null) return new ReceiverMode();
            CHC_RECEIVER_MODE[] modes = new CHC_RECEIVER_MODE[1];
            CHC_Receiver.CHCGetReceiverMode(ref, modes);
            return ReceiverModeConverter.convert(modes[0]);
        }
    }

    @Override
    public boolean isSupportedNoneMagnetic() {
        if (!receiverManager.sdkInited) return false;
        synchronized (receiverLock) {
            CHC_ReceiverRef ref = ReceiverManager.getInstance().getReceiverRef();
            if (ref == null) return false;
            short[] support = new short[1];
            CHC_Receiver.CHCGetNoneMagneticSupported(ref, support);
            return CmdConverter.toBoolean(support[0]);
        }
    }

    @Override
    public NoneMagneticSetParams getCacheNoneMagneticSetParams() {
        return noneMagneticSetParams;
    }

    @Override
    public boolean getIsSupportNewWorkMode() {
        if (!receiverManager.sdkInited) return false;
        synchronized (receiverLock) {
            CHC_ReceiverRef ref = ReceiverManager.getInstance().getReceiverRef();
            if (ref == null) return false;
            short[] support = new short[1];
            int result = CHC_Receiver.CHCGetIsNewWorkModeSupport(ref, support);
            if (result == 5) return false;
            return CmdConverter.toBoolean(support[0]);
        }
    }

    @Override
    public boolean getIsSupportNewDevInfo() {
        if (!receiverManager.sdkInited) return false;
        synchronized (receiverLock) {
            CHC_ReceiverRef ref = ReceiverManager.getInstance().getReceiverRef();
            if (ref == null) return false;
            short[] support = new short[1];
            CHC_Receiver.CHCGetIsNewDeviceInfoSupport(ref, support);
            return CmdConverter.toBoolean(support[0]);
        }
    }

    @Override
    public AntennaInfo getAntennaInfo() {
        return antennaInfo;
    }

    @Override
    public BasePower getBasePower() {
        return basePower;
    }

    @Override
    public BatteryLevelDetail getBatteryLevelDetail() throws android.os.RemoteException {
        return batteryLevelDetail;
    }

    @Override
    public EnumNoneMagneticSupportType getSupportedNoneMagnetic() {
        if (!receiverManager.sdkInited) return EnumNoneMagneticSupportType.CHC_NONE_MAGNETIC_SUPPORT_NOT_SUPPORT;
        synchronized (receiverLock) {
            CHC_ReceiverRef ref = ReceiverManager.getInstance().getReceiverRef();
            if (ref == null) return EnumNoneMagneticSupportType.CHC_NONE_MAGNETIC_SUPPORT_NOT_SUPPORT;
            CHC_NONE_MAGNETIC_SUPPORT_TYPE[] types = new CHC_NONE_MAGNETIC_SUPPORT_TYPE[1];
            CHC_Receiver.CHCGetNoneMagneticSupportedEx(ref, types);
            return NoneMagneticConverter.convertSupportType(types[0]);
        }
    }

    @Override
    public boolean getSupportedAdapterWorkMode() {
        if (!receiverManager.sdkInited) return false;
        synchronized (receiverLock) {
            CHC_ReceiverRef ref = ReceiverManager.getInstance().getReceiverRef();
            if (ref == null) return false;
            short[] support = new short[1];
            CHC_Receiver.CHCGetIsAdaptiveWorkModeSupported(ref, support);
            return CmdConverter.toBoolean(support[0]);
        }
    }

    /**
     * Not part of the binder interface; reads the adaptive CORS support flag the same way as the
     * other support queries.
     */
    public boolean isSupportSwasWorkmode() {
        if (!receiverManager.sdkInited) return false;
        synchronized (receiverLock) {
            CHC_ReceiverRef ref = ReceiverManager.getInstance().getReceiverRef();
            if (ref == null) return false;
            short[] support = new short[1];
            CHC_Receiver.CHCGetIsAdaptiveCorsSupported(ref, support);
            return CmdConverter.toBoolean(support[0]);
        }
    }

    /**
     * Not part of the binder interface; reads the Bluetooth network-share support flag.
     */
    public boolean isSupportReceiverNet() {
        if (!receiverManager.sdkInited) return false;
        synchronized (receiverLock) {
            CHC_ReceiverRef ref = ReceiverManager.getInstance().getReceiverRef();
            if (ref == null) return false;
            short[] support = new short[1];
            CHC_Receiver.CHCGetBTNetShareSupport(ref, support);
            return CmdConverter.toBoolean(support[0]);
        }
    }

    @Override
    public IBinder asBinder() {
        return getInstance();
    }

    /**
     * Restores every cached field to its starting value; objects that start non-null are recreated
     * rather than set to null, so their getters keep returning non-null.
     */
    public void reset() {
        receiverInfo = null;
        time = null;
        dataFrequency = new DataFrequency();
        gga = null;
        modemDialStatus = new ModemDialStatus();
        gnssConfigList = new GnssDataConfigList();
        fileRecordInfo = new FileRecordInfo();
        fileRecordStatus = null;
        elevMask = 0;
        pdopMask = 0;
        batteryLevel = EnumReceiverBatteryLevel.RBL_UNKNOWN.getValue();
        batteryLevelDetail = new BatteryLevelDetail();
        networkStatus = null;
        startPdaStopAndGo = false;
        // Clears in place the list object the field currently references, which after a
        // SatelliteListEvent is the list taken from that event.
        satelliteInfos.clear();
        heightOffset = 0;
        // Setting this to null makes the next enabled none-magnetic params event send the tilt
        // start command again.
        noneMagneticSetParams = null;
        nmeaDatas = null;
        antennaInfo = null;
        basePower = new BasePower();
    }

    /**
     * Handles generic receiver answers by type; the instanceof checks guard the casts so a
     * mismatched event subclass leaves the cache untouched.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ReceiverEvent event) {
        try {
            switch (event.getType()) {
                case RECEIVER_ASW_GET_RECEIVER_INFO:
                    if (event instanceof ReceiverInfoEvent) {
                        receiverInfo = ((ReceiverInfoEvent) event).getReceiverInfo();
                    }
                    break;
                case RECEIVER_ASW_GET_ANTENNA_INFO:
                    if (event instanceof AntennaInfoEvent) {
                        antennaInfo = ((AntennaInfoEvent) event).getAntennaInfo();
                    }
                    break;
            }
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /**
     * Takes the time from the position and the height offset from the event; an exception such as
     * a null position is logged and the cached values keep their previous state.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(PositionEvent event) {
        try {
            time = event.getPosition().getTime();
            heightOffset = event.getHeightOffset();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(GgaEvent event) {
        try {
            gga = event.getGga();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ModemDialStatusEvent event) {
        try {
            modemDialStatus = event.getModemDialStatus();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /**
     * Keeps the config list only when its IO id equals the one currently chosen in ConnectSetting,
     * so lists reported for other ports are ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(IoDataEvent event) {
        try {
            EnumGnssIoId gnssIoId = ConnectSetting.getGnssIoId();
            if (event.getConfigList().getEnumGnssIoId() == gnssIoId) {
                gnssConfigList = event.getConfigList();
            }
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /**
     * Wraps the reported frequency in a new DataFrequency instead of keeping the event's value.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(PosDataFrequencyEvent event) {
        try {
            dataFrequency = new DataFrequency(event.getFrequency());
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FileRecordInfoEvent event) {
        try {
            fileRecordInfo = event.getFileRecordInfo();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FileRecordStatusEvent event) {
        try {
            fileRecordStatus = event.getStatus();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ElevMaskEvent event) {
        try {
            elevMask = event.getElevMask();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(PdopMaskEvent event) {
        try {
            pdopMask = event.getPdopMask();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BatteryLifeEvent event) {
        try {
            batteryLevel = event.getLevel();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(GprsStatusEvent event) {
        try {
            networkStatus = event.getNetworkStatus();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /**
     * Skips the update entirely when the feature switch is off, before the try block.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(SatelliteListEvent event) {
        if (!FeatureSwitch.isEnabled()) return;
        try {
            satelliteInfos = event.getSatelliteInfos();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /**
     * Sends RECEIVER_CMD_SET_START_NONE_MAGNETIC_TILT only on the first params seen since start or
     * reset whose control status is on, copying antenna height and frequency into the start info;
     * later events just update the cache.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(NoneMagneticSetParamsEvent event) {
        NoneMagneticSetParams params = event.getParams();
        // A null params object leaves the cache and the trigger condition unchanged.
        if (params == null) return;
        if (noneMagneticSetParams == null && params.isControlStatus()) {
            NoneMagneticTiltStartInfo info = new NoneMagneticTiltStartInfo();
            info.setAntennaHeight(params.getAntennaHeight());
            info.setFrequency(params.getFrequency());
            // Posted on GnssToolApp.BUS, not on GnssService.BUS where this service listens.
            GnssToolApp.BUS.post(new ReceiverCmdEvent(EnumReceiverCmd.RECEIVER_CMD_SET_START_NONE_MAGNETIC_TILT, info));
        }
        noneMagneticSetParams = event.getParams();
    }

    /**
     * Caches the NMEA output list only for the IO id currently chosen in ConnectSetting; events
     * for other ports or with no data are ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(NmeaOutputListExEvent event) {
        NmeaDataEx nmeaDataEx = event.getNmeaDataEx();
        if (nmeaDataEx == null) return;
        EnumGnssIoId gnssIoId = ConnectSetting.getGnssIoId();
        if (gnssIoId != nmeaDataEx.getGnssIoId()) return;
        nmeaDatas = nmeaDataEx.getNmeaDatas();
    }

    /**
     * Unlike the other handlers, this one has no try/catch and stores the event's value directly.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BasePowerEvent event) {
        basePower = event.getBasePower();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BatteryLifeDetailEvent event) {
        try {
            batteryLevelDetail = event.getDetail();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /**
     * Package-private accessor for other classes in the receiver package; null until a matching
     * NmeaOutputListExEvent arrives and after reset.
     */
    NmeaData[] getNmeaDatas() {
        return nmeaDatas;
    }

    /**
     * Package-private accessor returning the live list reference, not a copy.
     */
    ArrayList<SatelliteInfo> getSatelliteInfos() {
        return satelliteInfos;
    }
}
