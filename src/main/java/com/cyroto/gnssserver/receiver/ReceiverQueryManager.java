/*
 * Reads receiver settings and status from the native SDK and republishes them as application
 * events. dispatch picks one query method from the message type, and that method tests the bits of
 * whereFlag one by one. Most tested bits that are set lead to a CHC_Receiver getter call, a
 * converter that turns the SDK structure into an app data type, and a post on GnssService.BUS or
 * GnssToolApp.BUS; a few results go to ResponseDispatcher or HttpDataManager instead. The same bit
 * value selects different queries in different methods, because the message type decides which
 * table applies. The query methods read the receiverRef field that dispatch stores, so they depend
 * on dispatch having run first.
 */
package com.cyroto.gnssserver.receiver;

import android.util.Log;

import com.velviro.gnss.sdk.CHC_APNInfo;
import com.velviro.gnss.sdk.CHC_AdaptiveCORSAccount;
import com.velviro.gnss.sdk.CHC_AdaptiveWorkModeStatus;
import com.velviro.gnss.sdk.CHC_AntennaInfo;
import com.velviro.gnss.sdk.CHC_BASE_WARNING;
import com.velviro.gnss.sdk.CHC_BaseParams;
import com.velviro.gnss.sdk.CHC_BasePositionInfoArray;
import com.velviro.gnss.sdk.CHC_BasePower;
import com.velviro.gnss.sdk.CHC_Buffer;
import com.velviro.gnss.sdk.CHC_CMDResponse;
import com.velviro.gnss.sdk.CHC_COM_BAUDRATE;
import com.velviro.gnss.sdk.CHC_CORSInfo;
import com.velviro.gnss.sdk.CHC_CSDInfo;
import com.velviro.gnss.sdk.CHC_DATA_FREQUENCY;
import com.velviro.gnss.sdk.CHC_DeviceInfo;
import com.velviro.gnss.sdk.CHC_EBubbleInfo;
import com.velviro.gnss.sdk.CHC_Encryption_request;
import com.velviro.gnss.sdk.CHC_ExpireDate;
import com.velviro.gnss.sdk.CHC_FILE_RECORD_STATUS;
import com.velviro.gnss.sdk.CHC_FileRecordInfo;
import com.velviro.gnss.sdk.CHC_FirmwareUpdateRemind;
import com.velviro.gnss.sdk.CHC_FirmwareUpdateStatus;
import com.velviro.gnss.sdk.CHC_GNSS_DATA_CONFIG_LIST;
import com.velviro.gnss.sdk.CHC_GNSS_IO_ID;
import com.velviro.gnss.sdk.CHC_GPRSInfo;
import com.velviro.gnss.sdk.CHC_HttpData;
import com.velviro.gnss.sdk.CHC_HttpDataResponse;
import com.velviro.gnss.sdk.CHC_JT808Info;
import com.velviro.gnss.sdk.CHC_MESSAGE_TYPE;
import com.velviro.gnss.sdk.CHC_MODEM_BAND_MODE;
import com.velviro.gnss.sdk.CHC_MODEM_COMMUNICATION_MODE;
import com.velviro.gnss.sdk.CHC_MagnetometerInfo;
import com.velviro.gnss.sdk.CHC_ModemDialParams;
import com.velviro.gnss.sdk.CHC_ModemDialStatus;
import com.velviro.gnss.sdk.CHC_ModemSignal;
import com.velviro.gnss.sdk.CHC_NETWORK_STATUS;
import com.velviro.gnss.sdk.CHC_NMEADataArray;
import com.velviro.gnss.sdk.CHC_NetworkStatus;
import com.velviro.gnss.sdk.CHC_NoneMagneticTiltInfo;
import com.velviro.gnss.sdk.CHC_POWER_STATUS;
import com.velviro.gnss.sdk.CHC_Position3DEx;
import com.velviro.gnss.sdk.CHC_RECEIVER_MODE;
import com.velviro.gnss.sdk.CHC_RadioChannelArray;
import com.velviro.gnss.sdk.CHC_RadioChannelInspectArray;
import com.velviro.gnss.sdk.CHC_RadioInfo;
import com.velviro.gnss.sdk.CHC_Receiver;
import com.velviro.gnss.sdk.CHC_ReceiverInfo;
import com.velviro.gnss.sdk.CHC_ReceiverRef;
import com.velviro.gnss.sdk.CHC_STATION_MODE;
import com.velviro.gnss.sdk.CHC_WIFIInfo;
import com.velviro.gnss.sdk.CHC_WorkModeParams;
import com.velviro.gnss.sdk.CHC_WorkModeStatus;
import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.receiver.convert.CmdConverter;
import com.cyroto.gnssserver.receiver.convert.DeviceInfoConverter;
import com.cyroto.gnssserver.receiver.convert.HttpDataConverter;
import com.cyroto.gnssserver.receiver.convert.NoneMagneticConverter;
import com.cyroto.gnssserver.receiver.convert.RadioConverter;
import com.cyroto.gnssserver.receiver.convert.ReceiverModeConverter;
import com.cyroto.gnssserver.netqueue.HttpDataManager;
import com.cyroto.gnssserver.netqueue.ResponseDispatcher;
import com.cyroto.gnssserver.comm.receiver.netqueue.item.HttpDataPageResponse;
import com.cyroto.gnssserver.data.ReceiverConfig;
import com.cyroto.gnssserver.data.receiver.ApnInfo;
import com.cyroto.gnssserver.event.TransmissionDataEvent;
import com.cyroto.gnssserver.event.receiver.IsSupportRadioChannelInspectEvent;
import com.cyroto.gnssserver.event.command.NetDataSendAckEvent;
import com.cyroto.gnssserver.event.receiver.AdaptiveWorkModeEvent;
import com.cyroto.gnssserver.event.receiver.AntennaInfoEvent;
import com.cyroto.gnssserver.event.receiver.BaseParamsEvent;
import com.cyroto.gnssserver.event.receiver.BasePosDataEvent;
import com.cyroto.gnssserver.event.receiver.BasePosDiffEvent;
import com.cyroto.gnssserver.event.receiver.BasePositionListEvent;
import com.cyroto.gnssserver.event.receiver.BasePowerEvent;
import com.cyroto.gnssserver.event.receiver.BaseWarningEvent;
import com.cyroto.gnssserver.event.receiver.BatteryLifeDetailEvent;
import com.cyroto.gnssserver.event.receiver.BatteryLifeEvent;
import com.cyroto.gnssserver.event.receiver.CmdResponseEvent;
import com.cyroto.gnssserver.event.receiver.ComBaudrateEvent;
import com.cyroto.gnssserver.event.receiver.CorsInfoEvent;
import com.cyroto.gnssserver.event.receiver.CsdDialStatusEvent;
import com.cyroto.gnssserver.event.receiver.CsdInfoEvent;
import com.cyroto.gnssserver.event.receiver.DeviceUidEvent;
import com.cyroto.gnssserver.event.receiver.EbubbleEvent;
import com.cyroto.gnssserver.event.receiver.ElevMaskEvent;
import com.cyroto.gnssserver.event.receiver.ExpireDateEvent;
import com.cyroto.gnssserver.event.receiver.FileRecordAutoStartEvent;
import com.cyroto.gnssserver.event.receiver.FileRecordFrequencyListEvent;
import com.cyroto.gnssserver.event.receiver.FileRecordInfoEvent;
import com.cyroto.gnssserver.event.receiver.FileRecordStatusEvent;
import com.cyroto.gnssserver.event.receiver.FirmwareUpdateRemindEvent;
import com.cyroto.gnssserver.event.receiver.FirmwareUpdatingStatusEvent;
import com.cyroto.gnssserver.event.receiver.GgaEvent;
import com.cyroto.gnssserver.event.receiver.GprsAutoLoginEvent;
import com.cyroto.gnssserver.event.receiver.GprsInfoEvent;
import com.cyroto.gnssserver.event.receiver.GprsStatusEvent;
import com.cyroto.gnssserver.event.receiver.IoDataEvent;
import com.cyroto.gnssserver.event.receiver.IoEnableEvent;
import com.cyroto.gnssserver.event.receiver.Jt808ApnInfoEvent;
import com.cyroto.gnssserver.event.receiver.Jt808InfoEvent;
import com.cyroto.gnssserver.event.receiver.Jt808StatusEvent;
import com.cyroto.gnssserver.event.receiver.MagneticDataEvent;
import com.cyroto.gnssserver.event.receiver.ModemAutoDialEvent;
import com.cyroto.gnssserver.event.receiver.ModemAutoDialParamsEvent;
import com.cyroto.gnssserver.event.receiver.ModemAutoPowerOnEvent;
import com.cyroto.gnssserver.event.receiver.ModemBandModeEvent;
import com.cyroto.gnssserver.event.receiver.ModemCommunicationModeEvent;
import com.cyroto.gnssserver.event.receiver.ModemDialStatusEvent;
import com.cyroto.gnssserver.event.receiver.ModemPowerStatusEvent;
import com.cyroto.gnssserver.event.receiver.ModemSignalEvent;
import com.cyroto.gnssserver.event.receiver.NewDeviceInfoEvent;
import com.cyroto.gnssserver.event.receiver.NmeaOutputListEvent;
import com.cyroto.gnssserver.event.receiver.NmeaOutputListExEvent;
import com.cyroto.gnssserver.event.receiver.NoneMagneticSetParamsEvent;
import com.cyroto.gnssserver.event.receiver.NoneMagneticTiltInfoEvent;
import com.cyroto.gnssserver.event.receiver.PdopMaskEvent;
import com.cyroto.gnssserver.event.receiver.PosDataFrequencyEvent;
import com.cyroto.gnssserver.event.receiver.RadioAutoPowerOnEvent;
import com.cyroto.gnssserver.event.receiver.RadioChannelInspectArrayEvent;
import com.cyroto.gnssserver.event.receiver.RadioChannelListEvent;
import com.cyroto.gnssserver.event.receiver.RadioInfoEvent;
import com.cyroto.gnssserver.event.receiver.RadioPowerStatusEvent;
import com.cyroto.gnssserver.event.receiver.ReceiverInfoEvent;
import com.cyroto.gnssserver.event.receiver.ReceiverModeEvent;
import com.cyroto.gnssserver.event.receiver.RegCodeEvent;
import com.cyroto.gnssserver.event.receiver.SnkeyAckEvent;
import com.cyroto.gnssserver.event.receiver.SourceTableEvent;
import com.cyroto.gnssserver.event.receiver.StarDiffExpireDateEvent;
import com.cyroto.gnssserver.event.receiver.SwasAccountEvent;
import com.cyroto.gnssserver.event.receiver.TransmissionInfoEvent;
import com.cyroto.gnssserver.event.receiver.WifiAutoPowerOnEvent;
import com.cyroto.gnssserver.event.receiver.WifiInfoEvent;
import com.cyroto.gnssserver.event.receiver.WifiStatusEvent;
import com.cyroto.gnssserver.event.receiver.WorkModeParamsEvent;
import com.cyroto.gnssserver.event.receiver.WorkModeStatusEvent;
import com.cyroto.gnssserver.gnss.data.receiver.AdaptiveWorkModeStatus;
import com.cyroto.gnssserver.gnss.data.receiver.BaseParams;
import com.cyroto.gnssserver.gnss.data.receiver.BasePositionInfoArray;
import com.cyroto.gnssserver.gnss.data.receiver.BasePower;
import com.cyroto.gnssserver.gnss.data.receiver.BatteryLevelDetail;
import com.cyroto.gnssserver.gnss.data.receiver.CmdResponse;
import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.CsdInfo;
import com.cyroto.gnssserver.gnss.data.receiver.DataFrequencyArray;
import com.cyroto.gnssserver.gnss.data.receiver.DataSourceList;
import com.cyroto.gnssserver.gnss.data.receiver.EbubbleInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumBaudrate;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFirmwareUpdatingStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumPowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioChannelPropery;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumWorkWay;
import com.cyroto.gnssserver.gnss.data.receiver.ExpireDate;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;
import com.cyroto.gnssserver.gnss.data.receiver.FirmWareUpdatingStatusEx;
import com.cyroto.gnssserver.gnss.data.receiver.FirmwareUpdateStatusRemind;
import com.cyroto.gnssserver.gnss.data.receiver.GnssDataConfigList;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.MagnetometerInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialStatus;
import com.cyroto.gnssserver.gnss.data.receiver.ModemSignal;
import com.cyroto.gnssserver.gnss.data.receiver.NetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.NewDeviceInfo;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaData;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaDataEx;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticSetParams;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltInfo;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannel;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelArray;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelInspectArray;
import com.cyroto.gnssserver.gnss.data.receiver.RadioInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverDeviceUid;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverMode;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverWifiInfo;
import com.cyroto.gnssserver.gnss.data.receiver.SnkeyResponse;
import com.cyroto.gnssserver.gnss.data.receiver.SwasAccount;
import com.cyroto.gnssserver.gnss.data.receiver.WorkModeParams;
import com.cyroto.gnssserver.gnss.data.receiver.WorkModeStatus;
import com.cyroto.gnssserver.util.ByteStringUtil;
import com.cyroto.gnssserver.util.ByteUtils;

/**
 * 接收机属性查询管理类
 */
public class ReceiverQueryManager {
    /**
     * Supplies the sdkInited flag, the receiver handle and the lock object; bound once in the
     * constructor to ReceiverManager's shared instance.
     */
    private ReceiverManager receiverManager;
    /**
     * Handle that dispatch refreshes on every call and that all query methods except
     * queryReceiverInfo pass to the SDK. It holds whatever dispatch last fetched, which is null if
     * dispatch stopped at its null check.
     */
    CHC_ReceiverRef receiverRef;
    /**
     * The same monitor object ReceiverManager hands out from getLock, so both classes refer to one
     * lock instance.
     */
    private final Object lock;

    /**
     * Lazily created singleton, assigned only inside getInstance.
     */
    private static ReceiverQueryManager instance;

    /**
     * The second null check inside the class-level lock stops two threads that both saw null from
     * each building an instance; after the first creation every call returns the same object
     * without locking.
     */
    public static ReceiverQueryManager getInstance() {
        if (instance == null) {
            synchronized (ReceiverQueryManager.class) {
                if (instance == null) {
                    instance = new ReceiverQueryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private so getInstance is the only way to get an instance; the ReceiverManager singleton is
     * bound here, before any query can run.
     */
    private ReceiverQueryManager() {
        receiverManager = ReceiverManager.getInstance();
        lock = receiverManager.getLock();
    }

    public void init() {

    }

    /**
     * Entry point for one query round: only the message type chooses which flag table applies, and
     * whereFlag then says which items to read. It returns without querying when the SDK is not
     * initialised or no receiver handle exists, and message types without a case do nothing.
     * Example: CHC_MESSAGE_TYPE_PDA with whereFlag 0x0C runs queryModemSettings, where bit 4 reads
     * WiFi info and bit 8 reads WiFi status.
     */
    void dispatch(CHC_MESSAGE_TYPE dataType, long whereFlag) {
        if (!receiverManager.sdkInited) return;
        // Refreshed on every dispatch so the query methods use the handle current at this moment
        // rather than one cached from an earlier round.
        receiverRef = receiverManager.getReceiverRef();
        if (receiverRef == null) return;
        switch (dataType) {
            case CHC_MESSAGE_TYPE_GNSS:
                queryGnssSettings(whereFlag);
                break;
            case CHC_MESSAGE_TYPE_SYSTEM:
                querySystemSettings(whereFlag);
                break;
            case CHC_MESSAGE_TYPE_PDA:
                queryModemSettings(whereFlag);
                break;
            case CHC_MESSAGE_TYPE_DATALINK:
                queryRadioSettings(whereFlag);
                break;
            case CHC_MESSAGE_TYPE_GNSS_NEW:
                queryExtraSettings(whereFlag);
                break;
            case CHC_MESSAGE_TYPE_SYSTEM_NEW:
                queryPowerSettings(whereFlag);
                break;
            case CHC_MESSAGE_TYPE_DATALINK_NEW:
                queryWorkModeSettings(whereFlag);
                break;
            default:
                break;
        }
    }

    /**
     * Handles CHC_MESSAGE_TYPE_GNSS flags. Checks run in source order, not bit order, and several
     * can fire in one call: with whereFlag 0x1000 | 0x10000 | 2 the base position event is posted
     * first, then GGA, then the PDOP mask. Bits not tested here are ignored.
     */
    void queryGnssSettings(long whereFlag) {
        // base position info
        if ((whereFlag & 0x1000L) != 0) {
            // Each structured query follows one pattern: create an SDK wrapper, let the getter
            // fill it, convert it to an app type, post the event, and only then call delete().
            // Conversion therefore always happens while the native object still exists.
            CHC_Position3DEx position = new CHC_Position3DEx();
            CHC_Receiver.CHCGetBasePositionEx(receiverRef, position);
            GnssService.BUS.post(new BasePosDataEvent(
                    EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_BASEPOSDATA,
                    CmdConverter.convert(position)));
            position.delete();
        }
        // gga data
        if ((whereFlag & 0x10000L) != 0) {
            // Default-sized buffer; the getter writes the latest GGA sentence bytes into it.
            CHC_Buffer data = new CHC_Buffer();
            CHC_Receiver.CHCGetGPGGAData(receiverRef, data);
            byte[] dataGga = data.getData();
            // A sentence with no newline gives -1 and one whose only newline is the first byte
            // gives 0; both are logged and dropped. A normal "$GPGGA,...\r\n" ends with its
            // newline at a positive index and is posted as raw bytes.
            if (ByteUtils.bytesToString(dataGga).lastIndexOf("\n") <= 0) {
                LogWrapper.e("err gga message without \r\n");
            } else {
                GnssService.BUS.post(new GgaEvent(
                        EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_GPGGA, dataGga));
            }
            // Freed on both branches, whether or not the sentence was posted.
            data.delete();
        }
        // base params
        if ((whereFlag & 0x100000L) != 0) {
            CHC_BaseParams baseParams = new CHC_BaseParams();
            // One-element array used as an out-parameter; the SDK writes the station mode into
            // station[0], which is converted separately from the parameter structure.
            CHC_STATION_MODE[] station = new CHC_STATION_MODE[1];
            CHC_Receiver.CHCGetBaseParams(receiverRef, station, baseParams);
            BaseParams para = CmdConverter.convert(baseParams);
            EnumWorkWay stationModel = ReceiverModeConverter.convert(station[0]);
            // The event carries both results, so listeners get the base parameters together with
            // the work way they belong to.
            GnssService.BUS.post(new BaseParamsEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_BASEPARAM,
                    para, stationModel));
            baseParams.delete();
        }
        // io enable data
        if ((whereFlag & 0x200000L) != 0) {
            // Each port's enable state comes back in a two-element short array, but only element 0
            // of each is read.
            short[] enableA = new short[2];
            short[] enableB = new short[2];
            short[] enableC = new short[2];
            CHC_Receiver.CHCGetIOEnable(receiverRef, enableA, enableB, enableC);
            // Booleans are ordered A, B, C, matching the three arrays passed to CHCGetIOEnable; a
            // listener indexes them in that order.
            boolean[] enable = {
                    CmdConverter.convert(enableA[0]),
                    CmdConverter.convert(enableB[0]),
                    CmdConverter.convert(enableC[0])
            };
            // Only primitive arrays are used for this query, so there is no wrapper to delete.
            GnssService.BUS.post(new IoEnableEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_IOENABLE,
                    enable));
        }
        // io data
        if ((whereFlag & 0x40000L) != 0) {
            CHC_GNSS_DATA_CONFIG_LIST configList = new CHC_GNSS_DATA_CONFIG_LIST();
            CHC_Receiver.CHCGetIOData(receiverRef, configList);
            GnssDataConfigList iodata = CmdConverter.convert(configList);
            GnssService.BUS.post(new IoDataEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_IODATA, iodata));
            configList.delete();
        }
        // nmea output list
        if ((whereFlag & 0x800000L) != 0) {
            CHC_NMEADataArray nmeadata = new CHC_NMEADataArray();
            // Out-parameter for the port the NMEA list belongs to; read after the getter returns
            // and used only for the extended event.
            CHC_GNSS_IO_ID[] ioId = new CHC_GNSS_IO_ID[1];
            CHC_Receiver.CHCGetNMEAOutputListEx(receiverRef, ioId, nmeadata);
            // Sized from the SDK length, so a length of 0 posts an empty array in both events
            // instead of skipping them.
            NmeaData[] nmeaDataList = new NmeaData[nmeadata.getLength()];
            for (int i = 0; i < nmeadata.getLength(); i++) {
                nmeaDataList[i] = CmdConverter.convert(nmeadata.getItems()[i]);
            }
            // The plain event carries only the sentence list; the extended event below adds the
            // port id.
            GnssService.BUS.post(new NmeaOutputListEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_NMEAOUTPUTLIST,
                    nmeaDataList));

            // Both events share the same nmeaDataList array instance, so a listener that changes
            // it affects what the other listener sees.
            NmeaDataEx nmeaDataEx = new NmeaDataEx();
            nmeaDataEx.setGnssIoId(CmdConverter.convert(ioId[0]));
            nmeaDataEx.setNmeaDatas(nmeaDataList);
            GnssService.BUS.post(new NmeaOutputListExEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_NMEAOUTPUTLIST_EX,
                    nmeaDataEx));
            nmeadata.delete();
        }
        // pdop mask
        if ((whereFlag & 2L) != 0) {
            // Single-int out-parameter; the mask value is posted as the SDK returned it, with no
            // conversion.
            int[] mask = new int[1];
            CHC_Receiver.CHCGetGNSSPDopMask(receiverRef, mask);
            GnssService.BUS.post(new PdopMaskEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_PDOPMASK,
                    mask[0]));
        }
        // elevation mask
        if ((whereFlag & 4L) != 0) {
            // Same out-parameter pattern as the PDOP mask, using bit 4 in this table.
            int[] mask = new int[1];
            CHC_Receiver.CHCGetGNSSElevmask(receiverRef, mask);
            GnssService.BUS.post(new ElevMaskEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_ELEVMASK,
                    mask[0]));
        }
        if ((whereFlag & 0x2000L) != 0) {
            // Electronic bubble data, read and released with the same create, fill, convert, post,
            // delete sequence.
            CHC_EBubbleInfo ebubble = new CHC_EBubbleInfo();
            CHC_Receiver.CHCGetEBubbleInfo(receiverRef, ebubble);
            EbubbleInfo ebubbleInfo = CmdConverter.convert(ebubble);
            GnssService.BUS.post(new EbubbleEvent(
                    EnumReceiverCmd.RECEIVER_ASW_SET_EBUBBLE_DATA,
                    ebubbleInfo));
            ebubble.delete();
        }
        if ((whereFlag & 0x4000L) != 0) {
            // Magnetometer reading, handled with the same wrapper pattern under bit 0x4000.
            CHC_MagnetometerInfo magnetometer = new CHC_MagnetometerInfo();
            CHC_Receiver.CHCGetMagnetometerInfo(receiverRef, magnetometer);
            MagnetometerInfo magnetometerInfo = CmdConverter.convert(magnetometer);
            GnssService.BUS.post(new MagneticDataEvent(
                    EnumReceiverCmd.RECEIVER_ASW_SET_MAGNETIC_DATA,
                    magnetometerInfo));
            magnetometer.delete();
        }
        if ((whereFlag & 0x80000L) != 0) {
            // The whole stored base position list is fetched in one call and converted as one
            // array object.
            CHC_BasePositionInfoArray basePositionList = new CHC_BasePositionInfoArray();
            CHC_Receiver.CHCGetBasePositionList(receiverRef, basePositionList);
            BasePositionInfoArray basePositionListInfo = CmdConverter.convert(basePositionList);
            GnssService.BUS.post(new BasePositionListEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_BASEPOSITIONLIST,
                    basePositionListInfo));
            basePositionList.delete();
        }
        if ((whereFlag & 0x400000L) != 0) {
            // One float out-parameter; the difference value is posted raw.
            float[] baseDiff = new float[1];
            CHC_Receiver.CHCGetBasePositionDifference(receiverRef, baseDiff);
            GnssService.BUS.post(new BasePosDiffEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_BASEPOSTIONDIFF,
                    baseDiff[0]));
        }
        //CHCGetTransmissionInfo
        if ((whereFlag & 0x1000000L) != 0) {
            // Fixed 4096-byte capacity for the transmission data the getter writes.
            CHC_Buffer buffer = new CHC_Buffer(4096);
            CHC_Receiver.CHCGetTransmissionInfo(receiverRef, buffer);
            // The bytes returned by ByteUtils.subBytes from offset 0 go to GnssToolApp.BUS, while
            // the buffer's own getData result goes to GnssService.BUS, so listeners on both buses
            // receive this data.
            byte[] data = ByteUtils.subBytes(buffer.getData(), 0);
            GnssToolApp.BUS.post(new TransmissionDataEvent(data));
            GnssService.BUS.post(new TransmissionInfoEvent(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_TRANSMISSIONINFO, buffer.getData()));
            // Freed after both posts, since both read the buffer before this line.
            buffer.delete();
        }
        //CHCGetPosDataFrequency
        if ((whereFlag & 8L) != 0) {
            // Out-parameter array starts with a null slot; if the SDK leaves it null, nothing is
            // posted, which also keeps a null out of the converter.
            CHC_DATA_FREQUENCY[] curFrequency = new CHC_DATA_FREQUENCY[1];
            CHC_Receiver.CHCGetPosDataFrequency(receiverRef, curFrequency);
            if (curFrequency[0] != null)
                GnssService.BUS.post(new PosDataFrequencyEvent(
                        EnumReceiverCmd.RECEIVER_CMD_GET_POS_DATA_FREQUENCY,
                        CmdConverter.convert(curFrequency[0])));
        }
    }

    /**
     * Handles CHC_MESSAGE_TYPE_SYSTEM flags. Bit values overlap with the GNSS table but mean other
     * things here: 4 is the static frequency list rather than the elevation mask, and 0x1000000 is
     * non-magnetic parameters rather than transmission info.
     */
    void querySystemSettings(long whereFlag) {
        // receiver info
        if ((whereFlag & 0x800L) != 0) {
            // Delegates to the shared helper, which fetches the handle from ReceiverManager
            // itself.
            queryReceiverInfo();
        }
        // reg code
        if ((whereFlag & 0x200L) != 0) {
            // Buffer filled with the registration code bytes, which ByteStringUtil turns into a
            // String before posting.
            CHC_Buffer data = new CHC_Buffer();
            CHC_Receiver.CHCGetRegCode(receiverRef, data);
            String regCode = ByteStringUtil.bytesToString(data.getData());
            GnssService.BUS.post(new RegCodeEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_REGCODE, regCode));
            data.delete();
        }
        // file record status
        if ((whereFlag & 0x40L) != 0) {
            // Single-slot enum out-parameter; the converter receives whatever the SDK wrote,
            // including null if nothing was written.
            CHC_FILE_RECORD_STATUS[] status = new CHC_FILE_RECORD_STATUS[1];
            CHC_Receiver.CHCGetFileRecordStatus(receiverRef, status);
            EnumFileRecordStatus statusValue = CmdConverter.convert(status[0]);
            GnssService.BUS.post(new FileRecordStatusEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_FILERECORD_STATUS,
                    statusValue));
        }
        // supported static frequency list
        if ((whereFlag & 4L) != 0) {
            // Sixty preallocated slots for the supported frequencies; slots the SDK leaves unset
            // remain null when the converter gets the array.
            CHC_DATA_FREQUENCY[] list = new CHC_DATA_FREQUENCY[60];
            CHC_Receiver.CHCGetFileRecordFrequencyList(receiverRef, list);
            EnumDataFrequency[] dataList = CmdConverter.convert(list);
            // The converted enum array is wrapped in DataFrequencyArray so the event carries one
            // object.
            GnssService.BUS.post(new FileRecordFrequencyListEvent(
                    EnumReceiverCmd.RECEIVER_ASW_CMD_GET_STATIC_FREQUENCY,
                    new DataFrequencyArray(dataList)));
        }
        // file record params
        if ((whereFlag & 0x10L) != 0) {
            // File record parameters, handled with the usual wrapper pattern under bit 0x10.
            CHC_FileRecordInfo info = new CHC_FileRecordInfo();
            CHC_Receiver.CHCGetFileRecordParams(receiverRef, info);
            FileRecordInfo fileInfo = CmdConverter.convert(info);
            GnssService.BUS.post(new FileRecordInfoEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_FILERECORD_PARAM,
                    fileInfo));
            info.delete();
        }
        // file record auto start
        if ((whereFlag & 0x20L) != 0) {
            short[] start = new short[1];
            // The SDK reports the flag as a short; CmdConverter maps it to the boolean carried by
            // the event.
            CHC_Receiver.CHCGetFileRecordAutoStart(receiverRef, start);
            boolean autoStart = CmdConverter.convert(start[0]);
            GnssService.BUS.post(new FileRecordAutoStartEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_FILERECORD_AUTO_START,
                    autoStart));
        }
        // com baudrate
        if ((whereFlag & 0x80L) != 0) {
            // Baudrate comes back as an SDK enum in a single slot and is mapped to EnumBaudrate.
            CHC_COM_BAUDRATE[] state = new CHC_COM_BAUDRATE[1];
            CHC_Receiver.CHCGetComBaudrate(receiverRef, state);
            EnumBaudrate value = CmdConverter.convert(state[0]);
            GnssService.BUS.post(new ComBaudrateEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_RECEIVER_COM_BAUDRATE,
                    value));
        }
        // expire date
        if ((whereFlag & 0x400L) != 0) {
            // Expire date structure, filled, converted to ExpireDate and released.
            CHC_ExpireDate date = new CHC_ExpireDate();
            CHC_Receiver.CHCGetExpireDate(receiverRef, date);
            ExpireDate expireDate = CmdConverter.convert(date);
            GnssService.BUS.post(new ExpireDateEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_EXPIREDATE, expireDate));
            date.delete();
        }
        // battery life
        if ((whereFlag & 1L) != 0) {
            // Bit 1 produces two events: the overall battery life first, then the per-battery
            // detail from a second SDK call.
            int[] life = new int[1];
            CHC_Receiver.CHCGetBattteyLife(receiverRef, life);
            GnssService.BUS.post(new BatteryLifeEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_BATTERYLIFE, life[0]));

            // Two separate out-parameters for the system and rover levels, combined into one
            // BatteryLevelDetail in that order.
            int[] system = new int[1];
            int[] rover = new int[1];
            CHC_Receiver.CHCGetBatteryLifeEx2(receiverRef, system, rover);
            GnssService.BUS.post(new BatteryLifeDetailEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_BATTERYLIFE_DETAIL,
                    new BatteryLevelDetail(system[0], rover[0])));
        }
        // star diff expire date
        if ((whereFlag & 0x100000L) != 0) {
            // Reuses CHC_ExpireDate and the same converter as the licence expiry, but fills it
            // with CHCGetStarDiffExpireData and posts a different event.
            CHC_ExpireDate date = new CHC_ExpireDate();
            CHC_Receiver.CHCGetStarDiffExpireData(receiverRef, date);
            ExpireDate expireDate = CmdConverter.convert(date);
            GnssService.BUS.post(new StarDiffExpireDateEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_STAR_DIFF_EXPIRE_DATE, expireDate));
            date.delete();
        }

        if ((whereFlag & 0x2000000L) > 0) {
            // Receiver mode is read into a single enum slot and converted by ReceiverModeConverter
            // rather than CmdConverter.
            CHC_RECEIVER_MODE[] mode = new CHC_RECEIVER_MODE[1];
            CHC_Receiver.CHCGetReceiverMode(receiverRef, mode);
            ReceiverMode value = ReceiverModeConverter.convert(mode[0]);
            GnssService.BUS.post(new ReceiverModeEvent(
                    EnumReceiverCmd.RECRIVER_ASW_GET_RECEIVER_MODE,
                    value));
        }

        if ((whereFlag & 0x800000L) != 0){
            // The event is posted only when the converter returns a non-null value; the wrapper is
            // deleted in both cases.
            CHC_NoneMagneticTiltInfo info = new CHC_NoneMagneticTiltInfo();
            CHC_Receiver.CHCGetNoneMagneticTiltInfo(receiverRef, info);
            NoneMagneticTiltInfo value = NoneMagneticConverter.convertTiltInfo(info);
            if(value != null)
                GnssService.BUS.post(new NoneMagneticTiltInfoEvent(
                        EnumReceiverCmd.RECEIVER_ASW_GET_NONE_MAGNETIC_TILT_INFO,
                        value));
            info.delete();
        }

        if ((whereFlag & 0x1000000L) != 0){
            // Three single-element out-parameters filled by one SDK call and handed together to
            // the converter, which builds one parameter object.
            short[] stream_reduction_factor = new short[1];
            double[] heading_angle_correction = new double[1];
            CHC_DATA_FREQUENCY[] zdat_save_frq = new CHC_DATA_FREQUENCY[1];
            CHC_Receiver.CHCGetNoneMagneticSetParams(receiverRef, stream_reduction_factor, heading_angle_correction, zdat_save_frq);
            NoneMagneticSetParams value = NoneMagneticConverter.convertSetParams(stream_reduction_factor, heading_angle_correction, zdat_save_frq);
            GnssService.BUS.post(new NoneMagneticSetParamsEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_NONE_MAGNETIC_SET_PARAMS,
                    value));
        }

        if ((whereFlag & 0x80000L) != 0) {
            // The settings response is posted under the RECEIVER_GET_BLUETOOTH_USED_STATUS command
            // id.
            CHC_CMDResponse status = new CHC_CMDResponse();
            CHC_Receiver.CHCGetSettingResponse(receiverRef, status);
            CmdResponse info = CmdConverter.convert(status);
            GnssService.BUS.post(new CmdResponseEvent(
                    EnumReceiverCmd.RECEIVER_GET_BLUETOOTH_USED_STATUS,
                    info));
            status.delete();
        }
        if ((whereFlag & 0x4000000L) != 0){
            // Any exception during device info retrieval or conversion is logged and the other
            // checks still run; when that happens the delete() call inside the try is not reached.
            try{
                CHC_DeviceInfo deviceInfo = new CHC_DeviceInfo();
                CHC_Receiver.CHCGetDeviceInfo(receiverRef, deviceInfo);
                NewDeviceInfo newDeviceInfo = ReceiverModeConverter.convert(deviceInfo);
                GnssService.BUS.post(new NewDeviceInfoEvent(
                        EnumReceiverCmd.RECEIVER_GET_NEW_DEVINFO,
                        newDeviceInfo));
                deviceInfo.delete();
            }
            catch (Exception e){
                LogWrapper.printException(e);
            }
        }

        if ((whereFlag & 0x10000000L) != 0) {
            // The download status short is passed through unchanged, while the status field goes
            // through CmdConverter; both end up in one FirmWareUpdatingStatusEx.
            CHC_FirmwareUpdateStatus updateStatus = new CHC_FirmwareUpdateStatus();
            CHC_Receiver.CHCGetFirmWareUpdatingStatusEx(receiverRef, updateStatus);
            short downloadStatus = updateStatus.getDownloadStatus();
            EnumFirmwareUpdatingStatus status = CmdConverter.convert(updateStatus.getStatus());
            GnssService.BUS.post(new FirmwareUpdatingStatusEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_FIRMWARE_UPDATING_STATUS_EX,
                    new FirmWareUpdatingStatusEx(downloadStatus,status)));
            updateStatus.delete();
        }
    }

    /**
     * Handles CHC_MESSAGE_TYPE_SYSTEM_NEW flags: bits 1, 2, 4 and 8 select base power, base
     * warning, antenna info and firmware update reminder.
     */
    void queryPowerSettings(long whereFlag) {
        if ((whereFlag & 1L) != 0) {
            CHC_BasePower basePower = new CHC_BasePower();
            CHC_Receiver.CHCGetBasePower(receiverRef, basePower);
            // The power mode is converted, while the battery voltage is passed as the SDK reports
            // it.
            GnssService.BUS.post(new BasePowerEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_BASE_POWER,
                    new BasePower(CmdConverter.convert(basePower.getPowerMod()),
                            basePower.getVoltBatt())));
            basePower.delete();
        }
        if ((whereFlag & 2L) != 0) {
            CHC_BASE_WARNING[] warning = new CHC_BASE_WARNING[1];
            // Warning enum read into a single slot and converted inline in the event constructor.
            CHC_Receiver.CHCGetBaseWarning(receiverRef, warning);
            GnssService.BUS.post(new BaseWarningEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_BASE_WARNING,
                    CmdConverter.convert(warning[0])));
        }
        if ((whereFlag & 4L) != 0) {
            CHC_AntennaInfo info = new CHC_AntennaInfo();
            CHC_Receiver.CHCGetAntennaInfo(receiverRef, info);
            // DeviceInfoConverter builds the antenna info inside the post, before delete() runs on
            // the next line.
            GnssService.BUS.post(new AntennaInfoEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_ANTENNA_INFO,
                    DeviceInfoConverter.toAntennaInfo(info)));
            info.delete();
        }
        if ((whereFlag & 8L) != 0){
            CHC_FirmwareUpdateRemind updateRemind = new CHC_FirmwareUpdateRemind();
            // Reminder wrapper filled, converted, posted and released under bit 8.
            CHC_Receiver.CHCGetFirmwareUpdateRemind(receiverRef, updateRemind);
            FirmwareUpdateStatusRemind firmwareUpdateStatusRemind = CmdConverter.convert(updateRemind);
            GnssService.BUS.post(new FirmwareUpdateRemindEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_FIRMWARE_UPDATE_REMIND,
                    firmwareUpdateStatusRemind));
            updateRemind.delete();
        }
    }

    /**
     * Fetches the handle from ReceiverManager directly instead of the receiverRef field, so it
     * does not depend on a prior dispatch; it makes no sdkInited or null check of its own.
     */
    void queryReceiverInfo(){
        CHC_ReceiverInfo info = new CHC_ReceiverInfo();
        CHC_Receiver.CHCGetReceiverInfo(receiverManager.getReceiverRef(), info);
        ReceiverInfo receiverInfo = CmdConverter.convert(info);
        GnssService.BUS.post(new ReceiverInfoEvent(
                EnumReceiverCmd.RECEIVER_ASW_GET_RECEIVER_INFO,
                receiverInfo));
        info.delete();
    }

    /**
     * Handles CHC_MESSAGE_TYPE_PDA flags, which cover both the modem and the WiFi queries. Bits
     * tested with > 0 and with != 0 behave the same here, since none of these masks uses the sign
     * bit of the long.
     */
    void queryModemSettings(long whereFlag) {
        if ((whereFlag & 0x2000L) != 0) {
            CHC_MODEM_COMMUNICATION_MODE[] state = new CHC_MODEM_COMMUNICATION_MODE[1];
            // Communication mode comes back as one enum slot and is mapped to
            // EnumModemCommunicationMode.
            CHC_Receiver.CHCGetModemCommunicationMode(receiverRef, state);
            EnumModemCommunicationMode com = CmdConverter.convert(state[0]);
            GnssService.BUS.post(new ModemCommunicationModeEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_COMMUNICATION_MODE,
                    com));
        }
        if ((whereFlag & 0x20L) != 0) {
            CHC_ModemDialStatus state = new CHC_ModemDialStatus();
            // Dial status wrapper filled by the modem getter and released after posting.
            CHC_Receiver.CHCGetModemDialStatus(receiverRef, state);
            ModemDialStatus status = CmdConverter.convert(state);
            GnssService.BUS.post(new ModemDialStatusEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_DIAL_STATUS, status));
            state.delete();
        }
        if ((whereFlag & 0x8000L) != 0) {
            CHC_ModemDialStatus state = new CHC_ModemDialStatus();
            // Reuses the CHC_ModemDialStatus type and converter, but the CSD getter fills it and a
            // different event is posted.
            CHC_Receiver.CHCGetCSDDialStatus(receiverRef, state);
            ModemDialStatus status = CmdConverter.convert(state);
            GnssService.BUS.post(new CsdDialStatusEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_GSM_DIAL_STATUS, status));
            state.delete();
        }
        if ((whereFlag & 0x4000L) != 0) {
            CHC_CSDInfo csd = new CHC_CSDInfo();
            // CSD parameters, handled with the usual wrapper pattern under bit 0x4000.
            CHC_Receiver.CHCGetCSDInfo(receiverRef, csd);
            CsdInfo info = CmdConverter.convert(csd);
            GnssService.BUS.post(new CsdInfoEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_GSM_PARAM, info));
            csd.delete();
        }
        if ((whereFlag & 0x10L) != 0) {
            CHC_ModemDialParams state = new CHC_ModemDialParams();
            // Automatic dial parameters, converted to ModemDialParams before the wrapper is freed.
            CHC_Receiver.CHCGetModemAutoDialParams(receiverRef, state);
            ModemDialParams para = CmdConverter.convert(state);
            GnssService.BUS.post(new ModemAutoDialParamsEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_DIAL_PARAM, para));
            state.delete();
        }
        if ((whereFlag & 0x40L) != 0) {
            short[] state = new short[1];
            // Short flag mapped to a boolean for the automatic dial setting.
            CHC_Receiver.CHCGetModemAutoDial(receiverRef, state);
            boolean autoDial = CmdConverter.convert(state[0]);
            GnssService.BUS.post(new ModemAutoDialEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_AUTO_DIALON, autoDial));
        }
        if ((whereFlag & 0x80L) != 0) {
            short[] state = new short[1];
            // Short flag mapped to a boolean for the modem power-on setting.
            CHC_Receiver.CHCGetModemAutoPowerOn(receiverRef, state);
            boolean autoPowerOn = CmdConverter.convert(state[0]);
            GnssService.BUS.post(new ModemAutoPowerOnEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_AUTO_POWERON, autoPowerOn));
        }
        if ((whereFlag & 0x100L) > 0) {
            CHC_POWER_STATUS[] state = new CHC_POWER_STATUS[1];
            // Power status shares EnumPowerStatus with the WiFi and radio status queries.
            CHC_Receiver.CHCGetModemPowerStatus(receiverRef, state);
            EnumPowerStatus status = CmdConverter.convert(state[0]);
            GnssService.BUS.post(new ModemPowerStatusEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_POWER_STATUS, status));
        }

        if ((whereFlag & 1L) != 0) {
            short[] state = new short[1];
            // The WiFi checks use bits 1, 4 and 8 of the same flag word as the modem checks.
            CHC_Receiver.CHCGetWIFIAutoPowerOn(this.receiverRef, state);
            boolean autoPowerOn = CmdConverter.convert(state[0]);
            GnssService.BUS.post(new WifiAutoPowerOnEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_WIFI_AUTO_POWERON, autoPowerOn));
        }
        if ((whereFlag & 4L) != 0) {
            CHC_WIFIInfo state = new CHC_WIFIInfo();
            // WiFi parameters, converted to ReceiverWifiInfo and released.
            CHC_Receiver.CHCGetWIFIInfo(this.receiverRef, state);
            ReceiverWifiInfo info = CmdConverter.convert(state);
            GnssService.BUS.post(new WifiInfoEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_WIFI_PARAM, info));
            state.delete();
        }
        if ((whereFlag & 8L) != 0) {
            CHC_POWER_STATUS[] state = new CHC_POWER_STATUS[1];
            // WiFi power status read into one enum slot and converted like the modem status.
            CHC_Receiver.CHCGetWIFIStatus(receiverRef, state);
            EnumPowerStatus status = CmdConverter.convert(state[0]);
            GnssService.BUS.post(new WifiStatusEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_WIFI_STATUS, status));
        }

        if ((whereFlag & 0x200L) > 0) {
            // Signal structure, converted to ModemSignal and released.
            CHC_ModemSignal state = new CHC_ModemSignal();
            CHC_Receiver.CHCGetModemSignal(receiverRef, state);
            ModemSignal signal = CmdConverter.convert(state);
            GnssService.BUS.post(new ModemSignalEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_SIGNAL, signal));
            state.delete();
        }
        if ((whereFlag & 0x400L) > 0) {
            CHC_MODEM_BAND_MODE[] state = new CHC_MODEM_BAND_MODE[1];
            // Band mode enum read into one slot and mapped to EnumModemBandMode.
            CHC_Receiver.CHCGetModemBandMode(receiverRef, state);
            EnumModemBandMode status = CmdConverter.convert(state[0]);
            GnssService.BUS.post(new ModemBandModeEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_BAND_MODE, status));
        }
    }

    /**
     * Handles CHC_MESSAGE_TYPE_DATALINK flags, which cover radio, GPRS, CORS, source table, work
     * mode parameters and JT808 queries. Two checks sit in labelled blocks so they can stop early
     * without returning from the method.
     */
    void queryRadioSettings(long whereFlag) {
        if ((whereFlag & 0x100L) != 0) {
            CHC_POWER_STATUS[] state = new CHC_POWER_STATUS[1];
            // Radio power status read into one enum slot, like the modem and WiFi status.
            CHC_Receiver.CHCGetRadioPowerStatus(receiverRef, state);
            EnumPowerStatus status = CmdConverter.convert(state[0]);
            GnssService.BUS.post(new RadioPowerStatusEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_RADIO_POWER_STATUS, status));
        }
        // The label lets break channels leave only this if block, so the checks after it still
        // run.
        channels:
        if ((whereFlag & 0x40000L) != 0) {
            CHC_RadioChannelArray channelArray = new CHC_RadioChannelArray();
            CHC_Receiver.CHCGetRadioChannelList(receiverRef, channelArray);
            RadioChannelArray array = CmdConverter.convert(channelArray);
            // Nothing is posted when the converter returns null, when the item array is null, or
            // when either count is zero; the wrapper is freed before leaving.
            if (array == null || array.getmItems() == null
                || array.getLength() == 0 || array.getmItems().length == 0) {
                channelArray.delete();
                break channels;
            }
            // The reported length is raised by one to count the extra entry prepended below.
            array.setLength(array.getLength() + 1);

            int length = array.getmItems().length;
            // One slot larger than the receiver's list so index 0 can hold the extra channel.
            RadioChannel[] items = new RadioChannel[length + 1];

            // a disabled 450 MHz channel is put in front of the receiver's list
            RadioChannel adChannel = new RadioChannel();
            // The prepended entry is fixed at 450.00 and marked disabled; it is not read from the
            // receiver.
            adChannel.setChannelFrq(450.00);
            adChannel.setPropery(EnumRadioChannelPropery.RADIO_CHANNEL_PROPERTY_DISABLE);
            items[0] = adChannel;

            // Receiver channels shift up by one. Example: receiver channels [A, B, C] become [450
            // disabled, A, B, C], and the length goes from 3 to 4.
            for (int i = 0; i < length; i++) {
                items[i + 1] = array.getmItems()[i];
            }

            // The enlarged array replaces the converted one, so the posted list always starts with
            // the added entry.
            array.setmItems(items);

            GnssService.BUS.post(new RadioChannelListEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_RADIO_CHANNELLIST,
                    array));
            channelArray.delete();
        }
        if ((whereFlag & 0x400000L) != 0) {
            CHC_RadioInfo state = new CHC_RadioInfo();
            // Radio information, converted to RadioInfo and released.
            CHC_Receiver.CHCGetRadioInfo(receiverRef, state);
            RadioInfo info = CmdConverter.convert(state);
            GnssService.BUS.post(new RadioInfoEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_RADIO_INFO, info));
            state.delete();
        }
        if ((whereFlag & 0x1000L) != 0) {
            CHC_NetworkStatus state = new CHC_NetworkStatus();
            // GPRS status goes into a CHC_NetworkStatus wrapper and is converted to NetworkStatus.
            CHC_Receiver.CHCGetGPRSStatus(receiverRef, state);
            NetworkStatus status = CmdConverter.convert(state);
            GnssService.BUS.post(new GprsStatusEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_GPRS_STATUS, status));
            state.delete();
        }
        if ((whereFlag & 0x100000L) != 0) {
            CHC_GPRSInfo state = new CHC_GPRSInfo();
            // GPRS parameters, handled with the same wrapper pattern under bit 0x100000.
            CHC_Receiver.CHCGetGPRSInfo(receiverRef, state);
            GprsInfo info = CmdConverter.convert(state);
            GnssService.BUS.post(new GprsInfoEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_GPRS_INFO, info));
            state.delete();
        }
        if ((whereFlag & 0x80000L) != 0) {
            CHC_CORSInfo state = new CHC_CORSInfo();
            // CORS parameters, converted to CorsInfo and released.
            CHC_Receiver.CHCGetCORSInfo(receiverRef, state);
            CorsInfo cors = CmdConverter.convert(state);
            GnssService.BUS.post(new CorsInfoEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_CORS_INFO, cors));
            state.delete();
        }
        // Labelled so a size of zero or less can end only this block and let the remaining checks
        // run.
        sourceTable:
        if ((whereFlag & 0x2000L) != 0) {
            // first call with an empty buffer only returns the needed size
            CHC_Buffer sourceTableBuffer = new CHC_Buffer(0);
            // The return value is the size the table needs; it is used only to size the second
            // buffer.
            int bufSize = CHC_Receiver.CHCGetSourceTable_s(receiverRef, sourceTableBuffer);
            // The probe buffer is freed right away because only its returned size matters.
            sourceTableBuffer.delete();
            if (bufSize <= 0) break sourceTable;

            // Second call with a buffer of exactly the reported size. Example: a reported 1200
            // allocates 1200 bytes, which the converter parses into a DataSourceList.
            CHC_Buffer buffer = new CHC_Buffer(bufSize);
            CHC_Receiver.CHCGetSourceTable_s(receiverRef, buffer);
            DataSourceList sourceTable = CmdConverter.convert(buffer);
            GnssService.BUS.post(new SourceTableEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_SOURCE_TABLE, sourceTable));
            buffer.delete();
        }
        if ((whereFlag & 0x40L) != 0) {
            short[] state = new short[1];
            // Radio power-on flag read as a short and mapped to a boolean.
            CHC_Receiver.CHCGetRadioAutoPowerOn(receiverRef, state);
            boolean autoPowerOn = CmdConverter.convert(state[0]);
            GnssService.BUS.post(new RadioAutoPowerOnEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_RADIO_AUTO_POWERON, autoPowerOn));
        }
        if ((whereFlag & 0x4000L) != 0) {
            short[] state = new short[1];
            // GPRS login setting read as a short and posted as the automatic login boolean.
            CHC_Receiver.CHCGetGPRSLoginMdl(receiverRef, state);
            boolean autoLogin = CmdConverter.convert(state[0]);
            GnssService.BUS.post(new GprsAutoLoginEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_GPRS_AUTO_LOGIN, autoLogin));
        }

        if ((whereFlag & 0x2000000L) > 0) {
            CHC_WorkModeParams params = new CHC_WorkModeParams();
            // Work mode parameters are read under the datalink type and converted by
            // ReceiverModeConverter.
            CHC_Receiver.CHCGetWorkModeParams(receiverRef, params);
            WorkModeParams para = ReceiverModeConverter.convert(params);
            GnssService.BUS.post(new WorkModeParamsEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_WORKMODE_PARAMS, para));
            params.delete();
        }

        if ((whereFlag & 0x8000000L) > 0) {
            CHC_APNInfo params = new CHC_APNInfo();
            CHC_Receiver.CHCGetAPNInfo(receiverRef, params);
            ApnInfo apnInfo = CmdConverter.convert(params);
            // The JT808 APN event goes to GnssToolApp.BUS, not GnssService.BUS, so listeners must
            // subscribe on the tool app bus.
            GnssToolApp.BUS.post(new Jt808ApnInfoEvent(
                    EnumReceiverCmd.RECRIVER_ASW_GET_JT808_APN_INFO,
                    apnInfo));
            params.delete();
        }

        if ((whereFlag & 0x10000000L) > 0) {
            CHC_JT808Info params = new CHC_JT808Info();
            CHC_Receiver.CHCGetJT808Info(receiverRef, params);
            ReceiverConfig jt808 = CmdConverter.convert(params);
            // Also posted on GnssToolApp.BUS; the converter returns a ReceiverConfig rather than a
            // dedicated info type.
            GnssToolApp.BUS.post(new Jt808InfoEvent(
                    EnumReceiverCmd.RECRIVER_ASW_GET_JT808_INFO,
                    jt808));
            params.delete();
        }

        if ((whereFlag & 0x20000000L) > 0) {
            CHC_NETWORK_STATUS[] state = new CHC_NETWORK_STATUS[1];
            // JT808 connection state, mapped to EnumNetworkStatus and posted on GnssToolApp.BUS.
            CHC_Receiver.CHCGetJT808Status(receiverRef, state);
            EnumNetworkStatus status = CmdConverter.convert(state[0]);
            GnssToolApp.BUS.post(new Jt808StatusEvent(
                    EnumReceiverCmd.RECRIVER_ASW_GET_JT808_STATUS,
                    status));
        }

        if ((whereFlag & 0x1000000L) > 0) {
            short[] state = new short[1];
            // The support flag decides which of two events is posted; exactly one is posted per
            // call.
            CHC_Receiver.CHCGetRadioInspectSupport(receiverRef, state);
            boolean isSupport = CmdConverter.convert(state[0]);
            // When supported, only the channel inspect list is posted and no support event is
            // sent.
            if (isSupport) {
                CHC_RadioChannelInspectArray array = new CHC_RadioChannelInspectArray();
                CHC_Receiver.CHCGetRadioChannelListInspect(receiverRef, array);
                RadioChannelInspectArray list = RadioConverter.toChannelInspectArray(array);
                GnssService.BUS.post(new RadioChannelInspectArrayEvent(
                        EnumReceiverCmd.RECRIVER_ASW_GET_RADIO_CHANNELLIST_INSPECT,
                        list));
                array.delete();
            } else {
                // When unsupported, the list is not queried and a single false support event is
                // posted.
                GnssService.BUS.post(new IsSupportRadioChannelInspectEvent(
                        EnumReceiverCmd.RECRIVER_ASW_GET_RADIO_CHANNELLIST_INSPECT_ISSUPPORT,
                        false));
            }
        }

    }

    /**
     * Handles CHC_MESSAGE_TYPE_DATALINK_NEW flags: work mode status, network data passthrough,
     * device UID, SN key acknowledgement and SWAS account.
     */
    void queryWorkModeSettings(long whereFlag) {
        if ((whereFlag & 1L) > 0) {
            CHC_WorkModeStatus status = new CHC_WorkModeStatus();
            // Work mode status wrapper, converted by ReceiverModeConverter and released.
            CHC_Receiver.CHCGetWorkModeStatus(receiverRef, status);
            WorkModeStatus workModeStatus = ReceiverModeConverter.convert(status);
            GnssService.BUS.post(new WorkModeStatusEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_WORKMODE_STATUES,
                    workModeStatus));
            status.delete();
        }
        if ((whereFlag & 2L) > 0) {
            CHC_AdaptiveWorkModeStatus status = new CHC_AdaptiveWorkModeStatus();
            // Adaptive work mode status, handled with the same wrapper pattern under bit 2.
            CHC_Receiver.CHCGetAdaptiveWorkModeStastus(receiverRef, status);
            AdaptiveWorkModeStatus workModeStatus = ReceiverModeConverter.convert(status);
            GnssService.BUS.post(new AdaptiveWorkModeEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_ADAPTIVE_WORKMODE_STATUES,
                    workModeStatus));
            status.delete();
        }

        if ((whereFlag & 4L) > 0) {
            CHC_HttpData state = new CHC_HttpData();
            // Network data read from the receiver is handed to ResponseDispatcher.sendSuccess
            // instead of an event bus.
            CHC_Receiver.CHCGetBTNetData(receiverRef, state);
            ResponseDispatcher.sendSuccess(HttpDataConverter.toHttpData(state));
            state.delete();
            Log.d("_ReceiverNet", "get http response");
        }

        if ((whereFlag & 8L) > 0) {
            // No SDK read happens for this bit; it only posts a send-ack event with the value
            // false on GnssToolApp.BUS.
            GnssToolApp.BUS.post(new NetDataSendAckEvent(EnumReceiverCmd.RECEIVER_CMD_SET_RECEIVER_NET_DATA_SEND_ACK, false));
        }

        if ((whereFlag & 0x10L) > 0) {
            CHC_HttpDataResponse state = new CHC_HttpDataResponse();
            // The page acknowledgement is passed straight to HttpDataManager.onPageResponse, and
            // the wrapper is freed afterwards.
            CHC_Receiver.CHCGetBTNetDataACK(receiverRef, state);
            HttpDataPageResponse response = HttpDataConverter.toHttpDataResponse(state);
            HttpDataManager.getInstance().onPageResponse(response);
            state.delete();
        }
        if((whereFlag & 0x20L) != 0){
            CHC_Encryption_request uid = new CHC_Encryption_request();
            // The device UID event is posted only when DeviceInfoConverter returns non-null; the
            // request wrapper is deleted in both cases.
            CHC_Receiver.CHCEncryptionRequest(receiverRef, uid);
            ReceiverDeviceUid deviceUid = DeviceInfoConverter.toDeviceUid(uid);
            if(deviceUid != null)
                GnssService.BUS.post(new DeviceUidEvent(
                        EnumReceiverCmd.RECEIVER_ASW_GET_RECEIVER_DEVICE_UID,
                        deviceUid));
            uid.delete();
        }

        if((whereFlag & 0x40L) != 0){
            short[] snkeyAck = new short[1];
            // The SN key acknowledgement short is mapped to a boolean and set as the success flag
            // of a new SnkeyResponse.
            CHC_Receiver.CHCGetSetSNKeyACK(receiverRef, snkeyAck);
            SnkeyResponse snkeyResponse = new SnkeyResponse();
            snkeyResponse.setSuccess(CmdConverter.convert(snkeyAck[0]));
            GnssService.BUS.post(new SnkeyAckEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_SNKEY_ACK,
                    snkeyResponse));
        }

        if((whereFlag & 0x80L) != 0){
            CHC_AdaptiveCORSAccount account = new CHC_AdaptiveCORSAccount();
            // SWAS account data, converted by DeviceInfoConverter, posted and released.
            CHC_Receiver.CHCGetSWASAccount(receiverRef, account);
            SwasAccount swasAccount = DeviceInfoConverter.toSwasAccount(account);
            GnssService.BUS.post(new SwasAccountEvent(
                    EnumReceiverCmd.RECEIVER_ASW_GET_SWAS_WORKMODE_ACCOUNT,
                    swasAccount));
            account.delete();
        }
    }

    /**
     * Reached for CHC_MESSAGE_TYPE_GNSS_NEW; its body makes no SDK calls, so that message type
     * posts no events.
     */
    private void queryExtraSettings(long whereFlag) {

    }


}
