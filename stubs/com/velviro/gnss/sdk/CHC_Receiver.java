// Stand-in for the vendor receiver SDK's static API (CHC_Receiver), computing every answer from the bytes fed in.
package com.velviro.gnss.sdk;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.StringJoiner;

import static com.velviro.gnss.sdk.CHC_MESSAGE_TYPE.*;
import static com.velviro.gnss.sdk.CHC_ReceiverRef.DOPS;
import static com.velviro.gnss.sdk.CHC_ReceiverRef.GGA;
import static com.velviro.gnss.sdk.CHC_ReceiverRef.POSITION;

/**
 * Each CHCGet* call copies the answer of its message bit (see CHC_ReceiverRef) into its output
 * object by property name, or into its output arrays from the values named in the comment; it
 * returns 0, or 5 when the receiver has not given that answer (outputs are then left alone).
 * Commands are written as lines $PSIMC,&lt;command&gt;[,&lt;args&gt;]*hh.
 */
public class CHC_Receiver {
    private static final int NOT_AVAILABLE = 5;

    public static int CHCReceiveData(CHC_ReceiverRef ref, byte[] data) {
        ref.receive(data);
        return 0;
    }

    /** 1 while a parsed message is ready, each message once. */
    public static int CHCParseData(CHC_ReceiverRef ref) {
        return ref.next() ? 1 : 0;
    }

    public static int CHCGetMessageInfo(CHC_ReceiverRef ref, CHC_MessageInfo info) {
        info.msgType = ref.msgType;
        info.ulmsg = ref.msgBits;
        return 0;
    }

    // ---- commands

    /** Any command line, struct arguments as their name=value pairs; the typed calls below go through it. */
    public static int CHCGetCmd(CHC_ReceiverRef ref, CHC_CMDRef out, String command, Object... args) {
        if (ref == null) return -1;
        StringBuilder s = new StringBuilder("PSIMC,").append(command);
        for (Object a : args) s.append(',').append(a == null || plain(a) || a instanceof PropertyStore ? a : pairs(new StringJoiner(";"), "", a));
        out.cmds.add(new CHC_CMD(String.format("$%s*%02X\r\n", s, CHC_ReceiverRef.checksum(s))));
        return 0;
    }

    private static boolean plain(Object o) {
        return o instanceof CharSequence || o instanceof Number || o instanceof Boolean || o instanceof Character || o instanceof Enum;
    }

    /** An object's fields as name=value pairs, ';' between them: a nested object's as name.field=value, an item's as name.index=value. */
    private static StringJoiner pairs(StringJoiner s, String prefix, Object o) {
        for (Class<?> c = o.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                try {
                    value(s, prefix + f.getName(), f.get(o));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return s;
    }

    private static void value(StringJoiner s, String name, Object v) {
        if (v instanceof Collection) v = ((Collection<?>) v).toArray();
        if (v == null) return;
        if (plain(v)) s.add(name + "=" + v);
        else if (v.getClass().isArray()) for (int i = 0; i < Array.getLength(v); i++) value(s, name + "." + i, Array.get(v, i));
        else pairs(s, name + ".", v);
    }

    public static int CHCGetCmdInitReceiver(CHC_ReceiverRef ref, CHC_CMDRef out) {
        return CHCGetCmd(ref, out, "INIT");
    }

    public static int CHCGetCmdInitConnection(CHC_ReceiverRef ref, CHC_CMDRef out) {
        return CHCGetCmd(ref, out, "INITCONN");
    }

    public static int CHCGetCmdUpdateCommunicationType(CHC_ReceiverRef ref, CHC_COMMUNICATION_TYPE type, CHC_CMDRef out) {
        return CHCGetCmd(ref, out, "COMM", type);
    }

    public static int CHCAskForMoreData(CHC_ReceiverRef ref, short count, CHC_CMDRef out) {
        return CHCGetCmd(ref, out, "MORE", count);
    }

    // ---- copying answers

    private static int copy(CHC_ReceiverRef ref, CHC_MESSAGE_TYPE type, long bit, PropertyStore out) {
        PropertyStore answer = ref.answer(type, bit);
        if (answer == null) return NOT_AVAILABLE;
        out.values.putAll(answer.values);
        return 0;
    }

    /** For the SWIG wrappers, whose fields live in CHC_ReceiverJNI's table. */
    private static int copy(CHC_ReceiverRef ref, CHC_MESSAGE_TYPE type, long bit, long cPtr) {
        return copy(ref, type, bit, CHC_ReceiverJNI.at(cPtr));
    }

    /** Fills each array from the value named after it, a list filling one slot per item. */
    private static int get(CHC_ReceiverRef ref, CHC_MESSAGE_TYPE type, long bit, Object... arraysAndNames) {
        PropertyStore answer = ref.answer(type, bit);
        if (answer == null) return NOT_AVAILABLE;
        for (int i = 0; i < arraysAndNames.length; i += 2) {
            Object array = arraysAndNames[i];
            String[] items = answer.list((String) arraysAndNames[i + 1]);
            for (int k = 0; k < items.length && k < Array.getLength(array); k++) {
                Array.set(array, k, PropertyStore.as(items[k], array.getClass().getComponentType()));
            }
        }
        return 0;
    }

    // ---- GNSS (NMEA)

    public static int CHCGetOffsetPositionEx(CHC_ReceiverRef ref, CHC_Position position, CHC_Course course, float[] offset) {
        copy(ref, CHC_MESSAGE_TYPE_GNSS, POSITION, course);
        return copy(ref, CHC_MESSAGE_TYPE_GNSS, POSITION, position);
    }

    public static int CHCGetGNSSDops(CHC_ReceiverRef ref, CHC_DopsInfo out) {
        return copy(ref, CHC_MESSAGE_TYPE_GNSS, DOPS, out);
    }

    public static int CHCGetGPGGAData(CHC_ReceiverRef ref, CHC_Buffer out) {
        return copy(ref, CHC_MESSAGE_TYPE_GNSS, GGA, out);
    }

    public static int CHCGetSatelliteInfo(CHC_ReceiverRef ref, CHC_SATELLITE_CONSTELLAION c, CHC_SatelliteInfoArray out) {
        out.items = ref.satellites(c);
        return 0;
    }

    /** The constellations with a satellite in view. */
    public static int CHCGetSatelliteConstellations(CHC_ReceiverRef ref, int[] count) {
        count[0] = 0;
        for (CHC_SATELLITE_CONSTELLAION c : CHC_SATELLITE_CONSTELLAION.values()) {
            if (c != CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_BEIDOU && ref.satellites(c).length > 0) count[0]++;
        }
        return 0;
    }

    /** Satellites in view (GSV) and used in the fix (GGA). */
    public static int CHCGetSatelliteUsedNums(CHC_ReceiverRef ref, CHC_SatelliteNumber out) {
        int inView = 0;
        for (CHC_SATELLITE_CONSTELLAION c : CHC_SATELLITE_CONSTELLAION.values()) {
            if (c != CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_BEIDOU) inView += ref.satellites(c).length;
        }
        out.put("satNum", inView).put("satUsedNum", ref.usedCount);
        return 0;
    }

    // ---- GNSS ($PSIM)

    /** frequency */
    public static int CHCGetPosDataFrequency(CHC_ReceiverRef ref, CHC_DATA_FREQUENCY[] out) {
        return get(ref, CHC_MESSAGE_TYPE_GNSS, 0x8, out, "frequency");
    }

    /** Bits 0: types, frequencies. */
    public static int CHCGetSupportNMEAList(CHC_ReceiverRef ref, CHC_NMEA_TYPE[] types, CHC_DATA_FREQUENCY[] frequencies) {
        return get(ref, CHC_MESSAGE_TYPE_GNSS, 0, types, "types", frequencies, "frequencies");
    }

    /** pdopMask */
    public static int CHCGetGNSSPDopMask(CHC_ReceiverRef ref, int[] out) {
        return get(ref, CHC_MESSAGE_TYPE_GNSS, 0x2, out, "pdopMask");
    }

    /** elevMask */
    public static int CHCGetGNSSElevmask(CHC_ReceiverRef ref, int[] out) {
        return get(ref, CHC_MESSAGE_TYPE_GNSS, 0x4, out, "elevMask");
    }

    /** enableA, enableB, enableC */
    public static int CHCGetIOEnable(CHC_ReceiverRef ref, short[] a, short[] b, short[] c) {
        return get(ref, CHC_MESSAGE_TYPE_GNSS, 0x200000, a, "enableA", b, "enableB", c, "enableC");
    }

    public static int CHCGetIOData(CHC_ReceiverRef ref, CHC_GNSS_DATA_CONFIG_LIST out) {
        return copy(ref, CHC_MESSAGE_TYPE_GNSS, 0x40000, out);
    }

    /** ioId; the list from types and frequencies. */
    public static int CHCGetNMEAOutputListEx(CHC_ReceiverRef ref, CHC_GNSS_IO_ID[] ioId, CHC_NMEADataArray out) {
        get(ref, CHC_MESSAGE_TYPE_GNSS, 0x800000, ioId, "ioId");
        return copy(ref, CHC_MESSAGE_TYPE_GNSS, 0x800000, out);
    }

    /** stationMode */
    public static int CHCGetBaseParams(CHC_ReceiverRef ref, CHC_STATION_MODE[] mode, CHC_BaseParams out) {
        get(ref, CHC_MESSAGE_TYPE_GNSS, 0x100000, mode, "stationMode");
        return copy(ref, CHC_MESSAGE_TYPE_GNSS, 0x100000, out);
    }

    public static int CHCGetBasePositionEx(CHC_ReceiverRef ref, CHC_Position3DEx out) {
        return copy(ref, CHC_MESSAGE_TYPE_GNSS, 0x1000, out);
    }

    public static int CHCGetBasePositionList(CHC_ReceiverRef ref, CHC_BasePositionInfoArray out) {
        return copy(ref, CHC_MESSAGE_TYPE_GNSS, 0x80000, out);
    }

    /** difference */
    public static int CHCGetBasePositionDifference(CHC_ReceiverRef ref, float[] out) {
        return get(ref, CHC_MESSAGE_TYPE_GNSS, 0x400000, out, "difference");
    }

    public static int CHCGetEBubbleInfo(CHC_ReceiverRef ref, CHC_EBubbleInfo out) {
        return copy(ref, CHC_MESSAGE_TYPE_GNSS, 0x2000, out);
    }

    /** Of the e-bubble answer: x1, y1, x2, y2. */
    public static int CHCGetEBubbleMatrix(CHC_ReceiverRef ref, int[] x1, int[] y1, int[] x2, int[] y2) {
        return get(ref, CHC_MESSAGE_TYPE_GNSS, 0x2000, x1, "x1", y1, "y1", x2, "x2", y2, "y2");
    }

    public static int CHCGetMagnetometerInfo(CHC_ReceiverRef ref, CHC_MagnetometerInfo out) {
        return copy(ref, CHC_MESSAGE_TYPE_GNSS, 0x4000, out);
    }

    public static int CHCGetTransmissionInfo(CHC_ReceiverRef ref, CHC_Buffer out) {
        return copy(ref, CHC_MESSAGE_TYPE_GNSS, 0x1000000, out);
    }

    // ---- system

    public static int CHCGetReceiverInfo(CHC_ReceiverRef ref, CHC_ReceiverInfo out) {
        return copy(ref, CHC_MESSAGE_TYPE_SYSTEM, 0x800, out);
    }

    public static int CHCGetRegCode(CHC_ReceiverRef ref, CHC_Buffer out) {
        return copy(ref, CHC_MESSAGE_TYPE_SYSTEM, 0x200, out);
    }

    public static int CHCGetExpireDate(CHC_ReceiverRef ref, CHC_ExpireDate out) {
        return copy(ref, CHC_MESSAGE_TYPE_SYSTEM, 0x400, CHC_ExpireDate.getCPtr(out));
    }

    public static int CHCGetStarDiffExpireData(CHC_ReceiverRef ref, CHC_ExpireDate out) {
        return copy(ref, CHC_MESSAGE_TYPE_SYSTEM, 0x100000, CHC_ExpireDate.getCPtr(out));
    }

    /** life */
    public static int CHCGetBattteyLife(CHC_ReceiverRef ref, int[] out) {
        return get(ref, CHC_MESSAGE_TYPE_SYSTEM, 0x1, out, "life");
    }

    /** system, rover */
    public static int CHCGetBatteryLifeEx2(CHC_ReceiverRef ref, int[] system, int[] rover) {
        return get(ref, CHC_MESSAGE_TYPE_SYSTEM, 0x1, system, "system", rover, "rover");
    }

    /** status */
    public static int CHCGetFileRecordStatus(CHC_ReceiverRef ref, CHC_FILE_RECORD_STATUS[] out) {
        return get(ref, CHC_MESSAGE_TYPE_SYSTEM, 0x40, out, "status");
    }

    /** frequencies */
    public static int CHCGetFileRecordFrequencyList(CHC_ReceiverRef ref, CHC_DATA_FREQUENCY[] out) {
        return get(ref, CHC_MESSAGE_TYPE_SYSTEM, 0x4, out, "frequencies");
    }

    public static int CHCGetFileRecordParams(CHC_ReceiverRef ref, CHC_FileRecordInfo out) {
        return copy(ref, CHC_MESSAGE_TYPE_SYSTEM, 0x10, out);
    }

    /** autoStart */
    public static int CHCGetFileRecordAutoStart(CHC_ReceiverRef ref, short[] out) {
        return get(ref, CHC_MESSAGE_TYPE_SYSTEM, 0x20, out, "autoStart");
    }

    /** Appends every byte fed in from now on to the file at path. */
    public static int CHCStartFileRecord(CHC_ReceiverRef ref, short stopAndGo, String path) {
        return ref.record(path, null) ? 0 : -1;
    }

    /** Writes the header's values to the record file as one line. */
    public static int CHCWriteFileHeader(CHC_ReceiverRef ref, CHC_FileRecordFileHeader header) {
        return ref.record(null, (header + "\r\n").getBytes(StandardCharsets.UTF_8)) ? 0 : -1;
    }

    /** baudrate */
    public static int CHCGetComBaudrate(CHC_ReceiverRef ref, CHC_COM_BAUDRATE[] out) {
        return get(ref, CHC_MESSAGE_TYPE_SYSTEM, 0x80, out, "baudrate");
    }

    /** mode */
    public static int CHCGetReceiverMode(CHC_ReceiverRef ref, CHC_RECEIVER_MODE[] out) {
        return get(ref, CHC_MESSAGE_TYPE_SYSTEM, 0x2000000, out, "mode");
    }

    public static int CHCGetDeviceInfo(CHC_ReceiverRef ref, CHC_DeviceInfo out) {
        return copy(ref, CHC_MESSAGE_TYPE_SYSTEM, 0x4000000, out);
    }

    public static int CHCGetSettingResponse(CHC_ReceiverRef ref, CHC_CMDResponse out) {
        return copy(ref, CHC_MESSAGE_TYPE_SYSTEM, 0x80000, out);
    }

    public static int CHCGetFirmWareUpdatingStatusEx(CHC_ReceiverRef ref, CHC_FirmwareUpdateStatus out) {
        return copy(ref, CHC_MESSAGE_TYPE_SYSTEM, 0x10000000, out);
    }

    public static int CHCGetNoneMagneticTiltInfo(CHC_ReceiverRef ref, CHC_NoneMagneticTiltInfo out) {
        return copy(ref, CHC_MESSAGE_TYPE_SYSTEM, 0x800000, out);
    }

    /** controlStatus, antennaHeight, frequency */
    public static int CHCGetNoneMagneticSetParams(CHC_ReceiverRef ref, short[] status, double[] height, CHC_DATA_FREQUENCY[] frequency) {
        return get(ref, CHC_MESSAGE_TYPE_SYSTEM, 0x1000000, status, "controlStatus", height, "antennaHeight", frequency, "frequency");
    }

    // ---- support flags: bits 0 of SYSTEM, each under its own name

    /** noneMagnetic */
    public static int CHCGetNoneMagneticSupported(CHC_ReceiverRef ref, short[] out) {
        return get(ref, CHC_MESSAGE_TYPE_SYSTEM, 0, out, "noneMagnetic");
    }

    /** noneMagneticType */
    public static int CHCGetNoneMagneticSupportedEx(CHC_ReceiverRef ref, CHC_NONE_MAGNETIC_SUPPORT_TYPE[] out) {
        return get(ref, CHC_MESSAGE_TYPE_SYSTEM, 0, out, "noneMagneticType");
    }

    /** newWorkMode */
    public static int CHCGetIsNewWorkModeSupport(CHC_ReceiverRef ref, short[] out) {
        return get(ref, CHC_MESSAGE_TYPE_SYSTEM, 0, out, "newWorkMode");
    }

    /** newDeviceInfo */
    public static int CHCGetIsNewDeviceInfoSupport(CHC_ReceiverRef ref, short[] out) {
        return get(ref, CHC_MESSAGE_TYPE_SYSTEM, 0, out, "newDeviceInfo");
    }

    /** adaptiveWorkMode */
    public static int CHCGetIsAdaptiveWorkModeSupported(CHC_ReceiverRef ref, short[] out) {
        return get(ref, CHC_MESSAGE_TYPE_SYSTEM, 0, out, "adaptiveWorkMode");
    }

    /** adaptiveCors */
    public static int CHCGetIsAdaptiveCorsSupported(CHC_ReceiverRef ref, short[] out) {
        return get(ref, CHC_MESSAGE_TYPE_SYSTEM, 0, out, "adaptiveCors");
    }

    /** btNetShare */
    public static int CHCGetBTNetShareSupport(CHC_ReceiverRef ref, short[] out) {
        return get(ref, CHC_MESSAGE_TYPE_SYSTEM, 0, out, "btNetShare");
    }

    // ---- base station (SYSTEM_NEW)

    public static int CHCGetBasePower(CHC_ReceiverRef ref, CHC_BasePower out) {
        return copy(ref, CHC_MESSAGE_TYPE_SYSTEM_NEW, 0x1, out);
    }

    /** warning */
    public static int CHCGetBaseWarning(CHC_ReceiverRef ref, CHC_BASE_WARNING[] out) {
        return get(ref, CHC_MESSAGE_TYPE_SYSTEM_NEW, 0x2, out, "warning");
    }

    public static int CHCGetAntennaInfo(CHC_ReceiverRef ref, CHC_AntennaInfo out) {
        return copy(ref, CHC_MESSAGE_TYPE_SYSTEM_NEW, 0x4, out);
    }

    public static int CHCGetFirmwareUpdateRemind(CHC_ReceiverRef ref, CHC_FirmwareUpdateRemind out) {
        return copy(ref, CHC_MESSAGE_TYPE_SYSTEM_NEW, 0x8, out);
    }

    // ---- modem and Wi-Fi (PDA)

    /** mode */
    public static int CHCGetModemCommunicationMode(CHC_ReceiverRef ref, CHC_MODEM_COMMUNICATION_MODE[] out) {
        return get(ref, CHC_MESSAGE_TYPE_PDA, 0x2000, out, "mode");
    }

    public static int CHCGetModemDialStatus(CHC_ReceiverRef ref, CHC_ModemDialStatus out) {
        return copy(ref, CHC_MESSAGE_TYPE_PDA, 0x20, out);
    }

    public static int CHCGetCSDDialStatus(CHC_ReceiverRef ref, CHC_ModemDialStatus out) {
        return copy(ref, CHC_MESSAGE_TYPE_PDA, 0x8000, out);
    }

    public static int CHCGetCSDInfo(CHC_ReceiverRef ref, CHC_CSDInfo out) {
        return copy(ref, CHC_MESSAGE_TYPE_PDA, 0x4000, out);
    }

    public static int CHCGetModemAutoDialParams(CHC_ReceiverRef ref, CHC_ModemDialParams out) {
        return copy(ref, CHC_MESSAGE_TYPE_PDA, 0x10, out);
    }

    /** autoDial */
    public static int CHCGetModemAutoDial(CHC_ReceiverRef ref, short[] out) {
        return get(ref, CHC_MESSAGE_TYPE_PDA, 0x40, out, "autoDial");
    }

    /** autoPowerOn */
    public static int CHCGetModemAutoPowerOn(CHC_ReceiverRef ref, short[] out) {
        return get(ref, CHC_MESSAGE_TYPE_PDA, 0x80, out, "autoPowerOn");
    }

    /** status */
    public static int CHCGetModemPowerStatus(CHC_ReceiverRef ref, CHC_POWER_STATUS[] out) {
        return get(ref, CHC_MESSAGE_TYPE_PDA, 0x100, out, "status");
    }

    public static int CHCGetModemSignal(CHC_ReceiverRef ref, CHC_ModemSignal out) {
        return copy(ref, CHC_MESSAGE_TYPE_PDA, 0x200, out);
    }

    /** mode */
    public static int CHCGetModemBandMode(CHC_ReceiverRef ref, CHC_MODEM_BAND_MODE[] out) {
        return get(ref, CHC_MESSAGE_TYPE_PDA, 0x400, out, "mode");
    }

    /** autoPowerOn */
    public static int CHCGetWIFIAutoPowerOn(CHC_ReceiverRef ref, short[] out) {
        return get(ref, CHC_MESSAGE_TYPE_PDA, 0x1, out, "autoPowerOn");
    }

    public static int CHCGetWIFIInfo(CHC_ReceiverRef ref, CHC_WIFIInfo out) {
        return copy(ref, CHC_MESSAGE_TYPE_PDA, 0x4, out);
    }

    /** status */
    public static int CHCGetWIFIStatus(CHC_ReceiverRef ref, CHC_POWER_STATUS[] out) {
        return get(ref, CHC_MESSAGE_TYPE_PDA, 0x8, out, "status");
    }

    // ---- data link

    public static int CHCGetRadioInfo(CHC_ReceiverRef ref, CHC_RadioInfo out) {
        return copy(ref, CHC_MESSAGE_TYPE_DATALINK, 0x400000, out);
    }

    /** status */
    public static int CHCGetRadioPowerStatus(CHC_ReceiverRef ref, CHC_POWER_STATUS[] out) {
        return get(ref, CHC_MESSAGE_TYPE_DATALINK, 0x100, out, "status");
    }

    public static int CHCGetRadioChannelList(CHC_ReceiverRef ref, CHC_RadioChannelArray out) {
        return copy(ref, CHC_MESSAGE_TYPE_DATALINK, 0x40000, out);
    }

    /** support */
    public static int CHCGetRadioInspectSupport(CHC_ReceiverRef ref, short[] out) {
        return get(ref, CHC_MESSAGE_TYPE_DATALINK, 0x1000000, out, "support");
    }

    public static int CHCGetRadioChannelListInspect(CHC_ReceiverRef ref, CHC_RadioChannelInspectArray out) {
        return copy(ref, CHC_MESSAGE_TYPE_DATALINK, 0x1000000, out);
    }

    /** autoPowerOn */
    public static int CHCGetRadioAutoPowerOn(CHC_ReceiverRef ref, short[] out) {
        return get(ref, CHC_MESSAGE_TYPE_DATALINK, 0x40, out, "autoPowerOn");
    }

    public static int CHCGetGPRSStatus(CHC_ReceiverRef ref, CHC_NetworkStatus out) {
        return copy(ref, CHC_MESSAGE_TYPE_DATALINK, 0x1000, out);
    }

    public static int CHCGetGPRSInfo(CHC_ReceiverRef ref, CHC_GPRSInfo out) {
        return copy(ref, CHC_MESSAGE_TYPE_DATALINK, 0x100000, out);
    }

    /** autoLogin */
    public static int CHCGetGPRSLoginMdl(CHC_ReceiverRef ref, short[] out) {
        return get(ref, CHC_MESSAGE_TYPE_DATALINK, 0x4000, out, "autoLogin");
    }

    public static int CHCGetCORSInfo(CHC_ReceiverRef ref, CHC_CORSInfo out) {
        return copy(ref, CHC_MESSAGE_TYPE_DATALINK, 0x80000, out);
    }

    /** Returns the size the table needs (data), copying it only into a buffer that large. */
    public static int CHCGetSourceTable_s(CHC_ReceiverRef ref, CHC_Buffer out) {
        PropertyStore answer = ref.answer(CHC_MESSAGE_TYPE_DATALINK, 0x2000);
        byte[] table = answer == null ? null : answer.get("data", byte[].class);
        if (table == null) return 0;
        if (out.size >= table.length) out.put("data", table);
        return table.length;
    }

    public static int CHCGetWorkModeParams(CHC_ReceiverRef ref, CHC_WorkModeParams out) {
        return copy(ref, CHC_MESSAGE_TYPE_DATALINK, 0x2000000, out);
    }

    public static int CHCGetAPNInfo(CHC_ReceiverRef ref, CHC_APNInfo out) {
        return copy(ref, CHC_MESSAGE_TYPE_DATALINK, 0x8000000, out);
    }

    public static int CHCGetJT808Info(CHC_ReceiverRef ref, CHC_JT808Info out) {
        return copy(ref, CHC_MESSAGE_TYPE_DATALINK, 0x10000000, out);
    }

    /** status */
    public static int CHCGetJT808Status(CHC_ReceiverRef ref, CHC_NETWORK_STATUS[] out) {
        return get(ref, CHC_MESSAGE_TYPE_DATALINK, 0x20000000, out, "status");
    }

    // ---- work modes and network sharing (DATALINK_NEW)

    public static int CHCGetWorkModeStatus(CHC_ReceiverRef ref, CHC_WorkModeStatus out) {
        return copy(ref, CHC_MESSAGE_TYPE_DATALINK_NEW, 0x1, out);
    }

    public static int CHCGetAdaptiveWorkModeStastus(CHC_ReceiverRef ref, CHC_AdaptiveWorkModeStatus out) {
        return copy(ref, CHC_MESSAGE_TYPE_DATALINK_NEW, 0x2, CHC_AdaptiveWorkModeStatus.getCPtr(out));
    }

    public static int CHCGetBTNetData(CHC_ReceiverRef ref, CHC_HttpData out) {
        return copy(ref, CHC_MESSAGE_TYPE_DATALINK_NEW, 0x4, CHC_HttpData.getCPtr(out));
    }

    public static int CHCGetBTNetDataACK(CHC_ReceiverRef ref, CHC_HttpDataResponse out) {
        return copy(ref, CHC_MESSAGE_TYPE_DATALINK_NEW, 0x10, CHC_HttpDataResponse.getCPtr(out));
    }

    public static int CHCEncryptionRequest(CHC_ReceiverRef ref, CHC_Encryption_request out) {
        return copy(ref, CHC_MESSAGE_TYPE_DATALINK_NEW, 0x20, CHC_Encryption_request.getCPtr(out));
    }

    /** success */
    public static int CHCGetSetSNKeyACK(CHC_ReceiverRef ref, short[] out) {
        return get(ref, CHC_MESSAGE_TYPE_DATALINK_NEW, 0x40, out, "success");
    }

    public static int CHCGetSWASAccount(CHC_ReceiverRef ref, CHC_AdaptiveCORSAccount out) {
        return copy(ref, CHC_MESSAGE_TYPE_DATALINK_NEW, 0x80, CHC_AdaptiveCORSAccount.getCPtr(out));
    }

    // ---- RTCM 3

    /** Splits the frames (0xD3, 10-bit length, payload, CRC-24Q); a frame failing its CRC is skipped. */
    public static int CHCParseRTCM3DataType(byte[] data, CHC_TransmissionInfoArray out) {
        List<CHC_TransmissionInfo> frames = new ArrayList<>();
        for (int i = 0; i + 8 <= data.length; i++) {
            int length = (data[i + 1] & 0x03) << 8 | data[i + 2] & 0xFF;
            if ((data[i] & 0xFF) != 0xD3 || length < 2 || i + 6 + length > data.length
                    || crc24q(data, i, 3 + length) != bits(data, (i + 3 + length) * 8, 24)) {
                continue;
            }
            CHC_TransmissionInfo frame = new CHC_TransmissionInfo();
            frame.setData(Arrays.copyOfRange(data, i + 3, i + 3 + length));
            frame.setCmdId((int) bits(frame.getData(), 0, 12));
            frames.add(frame);
            i += 5 + length;
        }
        out.items = frames.toArray(new CHC_TransmissionInfo[0]);
        return frames.size();
    }

    static int crc24q(byte[] b, int from, int length) {
        int crc = 0;
        for (int i = from; i < from + length; i++) {
            crc ^= (b[i] & 0xFF) << 16;
            for (int k = 0; k < 8; k++) {
                crc <<= 1;
                if ((crc & 0x1000000) != 0) crc ^= 0x1864CFB;
            }
        }
        return crc & 0xFFFFFF;
    }

    static long bits(byte[] b, int pos, int length) {
        long v = 0;
        for (int i = pos; i < pos + length; i++) v = v << 1 | (b[i >> 3] >> (7 - (i & 7)) & 1);
        return v;
    }

    // Field layouts after the message number: name:bits[:scale[:offset]], negative bits for two's
    // complement, S for a counted string, _ for fields skipped. Angles in degrees (arc seconds
    // for rotations), lengths in metres, scale corrections in ppm, projection scales as factors.
    private static final String ARC2 = ":" + 2.0 / 3600, MM = ":0.001", NANO = ":0.000000011";
    private static final String HELMERT = "sourceName:S targetName:S sysId:8 utilizedMsg:10 plateNumber:5 computation:4 heightIndicator:2 "
            + "latOrigin:-19" + ARC2 + " lonOrigin:-20" + ARC2 + " latExtension:14" + ARC2 + " lonExtension:14" + ARC2
            + " dx:-23" + MM + " dy:-23" + MM + " dz:-23" + MM + " rx:-32:0.00002 ry:-32:0.00002 rz:-32:0.00002 ds:-25:0.00001";
    private static final String ELLIPSOIDS = " addAs:24" + MM + " addBs:25" + MM + " addAt:24" + MM + " addBt:25" + MM + " hQuality:3 vQuality:3";
    private static final String RESIDUALS = " _:432 hInterpolation:2 vInterpolation:2 hQuality:3 vQuality:3 mjd:16";

    public static int CHCParseRTCM3DataType1021(CHC_TransmissionInfo in, CHC_TransformInfo out) {
        return decode(in, 1021, out, HELMERT + ELLIPSOIDS);
    }

    public static int CHCParseRTCM3DataType1022(CHC_TransmissionInfo in, CHC_TransformInfo out) {
        return decode(in, 1022, out, HELMERT + " xp:-35" + MM + " yp:-35" + MM + " zp:-35" + MM + ELLIPSOIDS);
    }

    /** tag: the system identification number. */
    public static int CHCParseRTCM3DataType1023(CHC_TransmissionInfo in, int[] tag, CHC_GeoidModelInfo out) {
        return decode(in, 1023, out, "sysId:8 hShift:1 vShift:1 latOrigin:-21:" + 0.5 / 3600 + " lonOrigin:-22:" + 0.5 / 3600
                + " latSpacing:12:" + 0.5 / 3600 + " lonSpacing:12:" + 0.5 / 3600 + " meanDLat:-8:0.001 meanDLon:-8:0.001 meanDH:-15:0.01" + RESIDUALS, tag);
    }

    /** The plane grid: northing and easting (metres) in the latitude and longitude fields. */
    public static int CHCParseRTCM3DataType1024(CHC_TransmissionInfo in, int[] tag, CHC_GeoidModelInfo out) {
        return decode(in, 1024, out, "sysId:8 hShift:1 vShift:1 latOrigin:-25:0.1 lonOrigin:26:0.1 latSpacing:12:0.1 lonSpacing:12:0.1 "
                + "meanDN:-10:0.01 meanDE:-10:0.01 meanDH:-15:0.01" + RESIDUALS, tag);
    }

    public static int CHCParseRTCM3DataType1025(CHC_TransmissionInfo in, int[] tag, CHC_ProjectionInfo out) {
        return decode(in, 1025, out, "sysId:8 projectionType:6 latOrigin:-34" + NANO + " lonOrigin:-35" + NANO
                + " scale:30:1e-11:0.993 falseEasting:36" + MM + " falseNorthing:-35" + MM, tag);
    }

    public static int CHCParseRTCM3DataType1026(CHC_TransmissionInfo in, int[] tag, CHC_ProjectionInfo out) {
        return decode(in, 1026, out, "sysId:8 projectionType:6 latOrigin:-34" + NANO + " lonOrigin:-35" + NANO
                + " latParallel1:-34" + NANO + " latParallel2:-34" + NANO + " falseEasting:36" + MM + " falseNorthing:-35" + MM, tag);
    }

    public static int CHCParseRTCM3DataType1027(CHC_TransmissionInfo in, int[] tag, CHC_ProjectionInfo out) {
        return decode(in, 1027, out, "sysId:8 projectionType:6 rectification:1 latOrigin:-34" + NANO + " lonOrigin:-35" + NANO
                + " azimuth:35" + NANO + " rectifiedSkew:-26" + NANO + " scale:30:1e-11:0.993 falseEasting:36" + MM
                + " falseNorthing:-35" + MM, tag);
    }

    private static int decode(CHC_TransmissionInfo in, int number, PropertyStore out, String layout, int... tag) {
        byte[] b = in.getData();
        if (in.getCmdId() != number || b == null) return NOT_AVAILABLE;
        if (b.length * 8 < 12 + length(layout)) return -1;
        int pos = 12;
        for (String field : layout.split(" ")) {
            String[] p = field.split(":");
            if (p[1].equals("S")) {
                int n = (int) bits(b, pos, 5);
                pos += 5;
                StringBuilder s = new StringBuilder();
                for (int k = 0; k < n; k++, pos += 8) s.append((char) bits(b, pos, 8));
                out.put(p[0], s.toString());
                continue;
            }
            int width = Math.abs(Integer.parseInt(p[1]));
            if (!p[0].equals("_")) {
                long v = bits(b, pos, width);
                if (p[1].startsWith("-")) v = v << (64 - width) >> (64 - width);
                out.put(p[0], p.length > 2 ? v * Double.parseDouble(p[2]) + (p.length > 3 ? Double.parseDouble(p[3]) : 0) : v);
            }
            pos += width;
        }
        if (tag.length > 0) tag[0] = out.get("sysId", int.class);
        return 0;
    }

    /** Bits the layout needs, counting strings as empty. */
    private static int length(String layout) {
        int n = 0;
        for (String field : layout.split(" ")) {
            String width = field.split(":")[1];
            n += width.equals("S") ? 5 : Math.abs(Integer.parseInt(width));
        }
        return n;
    }
}
