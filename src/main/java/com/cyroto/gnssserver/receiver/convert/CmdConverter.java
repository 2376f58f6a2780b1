/*
 * Translates between the receiver SDK's classes and enums and the project's data types through
 * stateless static methods. toReceiverType, toOemType, toNativeFileHeader, toSdkAddress,
 * convertTransmissionInfo and the toNative and toSdk helpers produce SDK values; most others read
 * them. Enum pairs go through map, which matches constants by position, while some codes use
 * valueOf, fromCode or an index into values(). The convert overloads are picked by argument type,
 * and several delegate to a named method so both spellings agree. SDK shorts carry booleans as
 * zero or non-zero, and the fill methods write into an object the caller supplies.
 */
package com.cyroto.gnssserver.receiver.convert;

import com.velviro.gnss.sdk.CHC_APNInfo;
import com.velviro.gnss.sdk.CHC_AddressPort;
import com.velviro.gnss.sdk.CHC_OEM_TYPE;
import com.velviro.gnss.sdk.CHC_BASE_POWER;
import com.velviro.gnss.sdk.CHC_BASE_WARNING;
import com.velviro.gnss.sdk.CHC_BaseParams;
import com.velviro.gnss.sdk.CHC_BasePositionInfoArray;
import com.velviro.gnss.sdk.CHC_Buffer;
import com.velviro.gnss.sdk.CHC_CMD;
import com.velviro.gnss.sdk.CHC_CMDResponse;
import com.velviro.gnss.sdk.CHC_COM_BAUDRATE;
import com.velviro.gnss.sdk.CHC_CORSInfo;
import com.velviro.gnss.sdk.CHC_CSDInfo;
import com.velviro.gnss.sdk.CHC_Course;
import com.velviro.gnss.sdk.CHC_DATA_FREQUENCY;
import com.velviro.gnss.sdk.CHC_DopsInfo;
import com.velviro.gnss.sdk.CHC_EBubbleInfo;
import com.velviro.gnss.sdk.CHC_ExpireDate;
import com.velviro.gnss.sdk.CHC_FILE_RECORD_STATUS;
import com.velviro.gnss.sdk.CHC_FIRMWARE_UPDATING_STATUS;
import com.velviro.gnss.sdk.CHC_FileRecordFileHeader;
import com.velviro.gnss.sdk.CHC_FileRecordInfo;
import com.velviro.gnss.sdk.CHC_FirmwareUpdateRemind;
import com.velviro.gnss.sdk.CHC_GNSS_DATA_CONFIG_LIST;
import com.velviro.gnss.sdk.CHC_GNSS_IO_ID;
import com.velviro.gnss.sdk.CHC_GPRSInfo;
import com.velviro.gnss.sdk.CHC_GeoidModelInfo;
import com.velviro.gnss.sdk.CHC_JT808Info;
import com.velviro.gnss.sdk.CHC_MODEM_BAND_MODE;
import com.velviro.gnss.sdk.CHC_MODEM_COMMUNICATION_MODE;
import com.velviro.gnss.sdk.CHC_MagnetometerInfo;
import com.velviro.gnss.sdk.CHC_ModemDialParams;
import com.velviro.gnss.sdk.CHC_ModemDialStatus;
import com.velviro.gnss.sdk.CHC_ModemSignal;
import com.velviro.gnss.sdk.CHC_NETWORK_STATUS;
import com.velviro.gnss.sdk.CHC_NMEAData;
import com.velviro.gnss.sdk.CHC_NMEA_TYPE;
import com.velviro.gnss.sdk.CHC_NetworkStatus;
import com.velviro.gnss.sdk.CHC_POWER_STATUS;
import com.velviro.gnss.sdk.CHC_Position;
import com.velviro.gnss.sdk.CHC_Position3DEx;
import com.velviro.gnss.sdk.CHC_Precision;
import com.velviro.gnss.sdk.CHC_ProjectionInfo;
import com.velviro.gnss.sdk.CHC_RECEIVER_TYPE;
import com.velviro.gnss.sdk.CHC_RadioChannel;
import com.velviro.gnss.sdk.CHC_RadioChannelArray;
import com.velviro.gnss.sdk.CHC_RadioInfo;
import com.velviro.gnss.sdk.CHC_ReceiverInfo;
import com.velviro.gnss.sdk.CHC_SOLVE_STATUS;
import com.velviro.gnss.sdk.CHC_SatelliteInfo;
import com.velviro.gnss.sdk.CHC_SatelliteNumber;
import com.velviro.gnss.sdk.CHC_Time;
import com.velviro.gnss.sdk.CHC_TransformInfo;
import com.velviro.gnss.sdk.CHC_TransmissionInfo;
import com.velviro.gnss.sdk.CHC_TransmissionInfoArray;
import com.velviro.gnss.sdk.CHC_WIFIInfo;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.data.ReceiverConfig;
import com.cyroto.gnssserver.data.receiver.ApnAuthType;
import com.cyroto.gnssserver.data.receiver.ApnInfo;
import com.cyroto.gnssserver.data.receiver.NetlinkProtocol;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.receiver.AddressPort;
import com.cyroto.gnssserver.gnss.data.receiver.BaseParams;
import com.cyroto.gnssserver.gnss.data.receiver.BasePosition;
import com.cyroto.gnssserver.gnss.data.receiver.BasePositionInfoArray;
import com.cyroto.gnssserver.gnss.data.receiver.BaseWarning;
import com.cyroto.gnssserver.gnss.data.receiver.CmdResponse;
import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.Course;
import com.cyroto.gnssserver.gnss.data.receiver.CsdInfo;
import com.cyroto.gnssserver.gnss.data.receiver.DataSourceList;
import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EbubbleInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumBasePower;
import com.cyroto.gnssserver.gnss.data.receiver.EnumBaseWarning;
import com.cyroto.gnssserver.gnss.data.receiver.EnumBaudrate;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDiffFormat;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFirmwareNewVersionStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFirmwareUpdateStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFirmwareUpdatingStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNmeaType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumPowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioChannelPropery;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSurveyTo;
import com.cyroto.gnssserver.gnss.data.receiver.ExpireDate;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;
import com.cyroto.gnssserver.gnss.data.receiver.FirmwareUpdateStatusRemind;
import com.cyroto.gnssserver.gnss.data.receiver.GeoidModelInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GnssDataConfigList;
import com.cyroto.gnssserver.gnss.data.receiver.GpsTime;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.MagnetometerInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialStatus;
import com.cyroto.gnssserver.gnss.data.receiver.ModemSignal;
import com.cyroto.gnssserver.gnss.data.receiver.NetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaData;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.PpkRecordFileHeaderInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ProjectionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.RadioAdvanceProperty;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannel;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelArray;
import com.cyroto.gnssserver.gnss.data.receiver.RadioInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverWifiInfo;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePosition;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePrecision;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;
import com.cyroto.gnssserver.gnss.data.receiver.Time;
import com.cyroto.gnssserver.gnss.data.receiver.TransformInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransmissionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransmissionInfoArray;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Static conversions between the receiver SDK's types and the project's data types. The SDK's
 * enums are declared in the order of the project's, so they convert by position.
 */
public class CmdConverter {

    /**
     * Null stays null.
     */
    static <E extends Enum<E>> E map(Enum<?> value, Class<E> type) {
        // Returns the constant of type at value's ordinal, so the SDK constant at ordinal 2
        // becomes type's third constant, whatever its name. Both enums must list their constants
        // in the same order; an ordinal at or beyond the length of type's constants throws
        // ArrayIndexOutOfBoundsException.
        return value == null ? null : type.getEnumConstants()[value.ordinal()];
    }

    // ---- receiver type and commands

    /**
     * RTK protocols open a connection first (GNSS_RTK the CHC type, SMART_RTK smart GNSS); other
     * devices, such as the phone's own GNSS, feed their data directly.
     */
    public static CHC_RECEIVER_TYPE toReceiverType(DeviceInfo deviceInfo) {
        // Switching on a null protocol throws NullPointerException; every protocol other than the
        // two listed falls to the direct type, the one isDirectReceiverType checks for.
        switch (deviceInfo.getDevProtocol()) {
            case GNSS_RTK:
                return CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_CHC;
            case SMART_RTK:
                return CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_SMART_GNSS;
            default:
                return CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_DIRECT_PDA;
        }
    }

    public static CHC_OEM_TYPE toOemType(DeviceInfo deviceInfo) {
        // A null OEM type, which map passes through unchanged, becomes CHC_OEM_TYPE_AUTO, so the
        // SDK always gets a value.
        CHC_OEM_TYPE oemType = map(deviceInfo.getEnumOemType(), CHC_OEM_TYPE.class);
        return oemType == null ? CHC_OEM_TYPE.CHC_OEM_TYPE_AUTO : oemType;
    }

    /**
     * Only the direct type, the fallback of toReceiverType, counts as direct.
     */
    public static boolean isDirectReceiverType(CHC_RECEIVER_TYPE type) {
        return type == CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_DIRECT_PDA;
    }

    public static ByteBuffer toByteBuffer(CHC_CMD cmd) {
        // Wraps the bytes from getCmd in the project's ByteBuffer; convert(CHC_CMD) is the same
        // call under the overloaded name.
        return new ByteBuffer(cmd.getCmd());
    }

    public static ByteBuffer convert(CHC_CMD cmd) {
        return toByteBuffer(cmd);
    }

    // ---- flags

    public static boolean toBoolean(short value) {
        // Any non-zero short is true, so 1, 2 and -1 all read as true; toNativeBoolean writes back
        // only 1 or 0, so a round trip turns 2 into 1.
        return value != 0;
    }

    /**
     * Overload of toBoolean, as is toControlStatus below; all three give the same result.
     */
    public static boolean convert(short value) {
        return toBoolean(value);
    }

    public static boolean toControlStatus(short value) {
        return toBoolean(value);
    }

    public static short toNativeBoolean(boolean value) {
        return (short) (value ? 1 : 0);
    }

    // ---- position

    /**
     * A position the receiver has not solved yet (no status given) reads as no solution.
     */
    public static EnumSolveStatus toSolveStatus(CHC_SOLVE_STATUS status) {
        return status == null ? EnumSolveStatus.SOLVE_STATUS_NONE : map(status, EnumSolveStatus.class);
    }

    public static Time toTime(CHC_Time time) {
        // Copies the six fields as given, with no range checks; the SDK's min and sec land in
        // minute and second.
        return new Time(time.getYear(), time.getMonth(), time.getDay(), time.getHour(), time.getMin(), time.getSec());
    }

    public static SatellitePrecision toSatellitePrecision(CHC_Precision precision) {
        // Argument order follows the SatellitePrecision constructor: horizontal, vertical,
        // latitude, longitude, then flpre.
        return new SatellitePrecision(precision.getHpre(), precision.getVpre(), precision.getLatPre(),
                precision.getLngPre(), precision.getFlpre());
    }

    public static PositionInfo toPositionInfo(CHC_Position position) {
        // Only the XYZ of the nested position is kept here; its solve status goes into the
        // SatellitePosition below.
        Position xyz = new Position(position.getPos().getPos().getX(), position.getPos().getPos().getY(),
                position.getPos().getPos().getZ());
        // The int cast drops the fraction of the GPS second, so 345600.8 becomes 345600; the week
        // and the diff age pass unchanged.
        return new PositionInfo(toTime(position.getTime()), new GpsTime(position.getWeek(), (int) position.getSecond()),
                new SatellitePosition(xyz, toSolveStatus(position.getPos().getSolveStatus())),
                toSatellitePrecision(position.getPrecision()), position.getDiffAge());
    }

    public static Course toCourse(CHC_Course chcCourse) {
        Course course = new Course();
        // Course and speed are copied as the SDK gives them.
        course.course = chcCourse.getCourse();
        course.speed = chcCourse.getSpeed();
        return course;
    }

    /**
     * The receiver gives no TDOP or RMS here; they stay 0.
     */
    public static DopsInfo toDopsInfo(CHC_DopsInfo info) {
        // The SDK's HDOP, VDOP and PDOP fill the first, second and fourth constructor places.
        return new DopsInfo(info.getHDop(), info.getVDop(), 0, info.getPDop(), 0);
    }

    public static SatelliteNumber toSatelliteNumber(CHC_SatelliteNumber number) {
        return new SatelliteNumber(number.getSatNum(), number.getSatUsedNum());
    }

    /**
     * The SNR is the L1 one; the constellation travels as its ordinal.
     */
    public static SatelliteInfo toSatelliteInfo(CHC_SatelliteInfo info) {
        // The byte casts keep only the low 8 bits, so a PRN or elevation above 127 comes out
        // negative (130 becomes -126). The int cast drops the azimuth's fraction, the used flag
        // becomes 1 or 0, and the two values after the SNR are always 0.
        return new SatelliteInfo((float) info.getSnr(), 0, 0, (byte) info.getPrn(), (byte) info.getElevation(),
                (int) info.getAzimuth(), info.getUsed() ? 1 : 0, info.getConstellation().ordinal());
    }

    // ---- GNSS settings

    public static EnumDataFrequency toFrequency(CHC_DATA_FREQUENCY frequency) {
        // Maps by position, so each EnumDataFrequency constant must sit at the same index as its
        // SDK counterpart.
        return map(frequency, EnumDataFrequency.class);
    }

    public static EnumDataFrequency convert(CHC_DATA_FREQUENCY frequency) {
        return toFrequency(frequency);
    }

    /**
     * The SDK's fixed-size list without its empty slots.
     */
    public static List<EnumDataFrequency> convertDataFrequencies(CHC_DATA_FREQUENCY[] frequencies) {
        // Null slots are skipped and order is kept, so three slots with the middle one null give a
        // list of two.
        List<EnumDataFrequency> list = new ArrayList<>();
        for (CHC_DATA_FREQUENCY frequency : frequencies) {
            if (frequency != null) {
                list.add(toFrequency(frequency));
            }
        }
        return list;
    }

    public static EnumDataFrequency[] convert(CHC_DATA_FREQUENCY[] frequencies) {
        // Array form of convertDataFrequencies, so it also drops the null slots.
        return convertDataFrequencies(frequencies).toArray(new EnumDataFrequency[0]);
    }

    public static EnumNmeaType convertNmeaType(CHC_NMEA_TYPE type) {
        return map(type, EnumNmeaType.class);
    }

    public static EnumGnssIoId convert(CHC_GNSS_IO_ID ioId) {
        return map(ioId, EnumGnssIoId.class);
    }

    public static NmeaData convert(CHC_NMEAData chcData) {
        NmeaData data = new NmeaData();
        // Type and frequency both go through map, so a null in either stays null.
        data.setChcEmNmeaType(convertNmeaType(chcData.getType()));
        data.setFrequency(toFrequency(chcData.getFrequency()));
        return data;
    }

    public static GnssDataConfigList convert(CHC_GNSS_DATA_CONFIG_LIST chcList) {
        GnssDataConfigList list = new GnssDataConfigList();
        // The IO id maps by position through map.
        list.setEnumGnssIoId(convert(chcList.getIoId()));
        CHC_NMEAData[] items = chcList.getItems();
        // Builds one NmeaData per SDK item, with the same length and order, each through
        // convert(CHC_NMEAData).
        NmeaData[] datas = new NmeaData[items.length];
        for (int i = 0; i < items.length; i++) {
            datas[i] = convert(items[i]);
        }
        list.setNmeaDatas(datas);
        return list;
    }

    public static BasePosition convert(CHC_Position3DEx position) {
        // X, Y and Z are copied as given.
        return new BasePosition(position.getX(), position.getY(), position.getZ());
    }

    public static BasePositionInfoArray convert(CHC_BasePositionInfoArray chcArray) {
        BasePositionInfoArray array = new BasePositionInfoArray();
        CHC_Position3DEx[] items = chcArray.getItems();
        // Sized to the SDK array, so an empty SDK list gives an empty, non-null items array.
        array.items = new BasePosition[items.length];
        for (int i = 0; i < items.length; i++) {
            array.items[i] = convert(items[i]);
        }
        return array;
    }

    public static BaseParams convert(CHC_BaseParams chcParams) {
        // Port and baudrate are copied directly through the setters, without conversion.
        BaseParams params = new BaseParams();
        params.setPort(chcParams.getPort());
        params.setBaudrate(chcParams.getBaudrate());
        // autoStart arrives as a short and follows toBoolean: any non-zero value reads as true.
        params.setIsAutoStart(toBoolean(chcParams.getAutoStart()));
        // Diff format and, below, survey target are looked up with each enum's valueOf on the SDK
        // value, not by position through map.
        params.setEnumDiffFormat(EnumDiffFormat.valueOf(chcParams.getDiffFormat()));
        params.setElevateAngle(chcParams.getElevateAngle());
        params.setPdopMask(chcParams.getPdopMask());
        params.setLat(chcParams.getLat());
        params.setLon(chcParams.getLon());
        params.setHeight(chcParams.getHeight());
        params.setMeasuerHeight(chcParams.getMeasureHeight());
        params.setEnumSurveyTo(EnumSurveyTo.valueOf(chcParams.getSurveyTo()));
        return params;
    }

    public static EbubbleInfo convert(CHC_EBubbleInfo chcInfo) {
        EbubbleInfo info = new EbubbleInfo();
        info.x = chcInfo.getX();
        info.y = chcInfo.getY();
        return info;
    }

    public static MagnetometerInfo convert(CHC_MagnetometerInfo chcInfo) {
        MagnetometerInfo info = new MagnetometerInfo();
        info.x = chcInfo.getX();
        info.y = chcInfo.getY();
        info.z = chcInfo.getZ();
        return info;
    }

    // ---- system

    public static EnumFileRecordStatus convert(CHC_FILE_RECORD_STATUS status) {
        return map(status, EnumFileRecordStatus.class);
    }

    public static FileRecordInfo convert(CHC_FileRecordInfo chcInfo) {
        FileRecordInfo info = new FileRecordInfo();
        // The frequency goes through map, so a missing one stays null.
        info.frequency = toFrequency(chcInfo.getFrequency());
        info.fileName = chcInfo.getFileName();
        return info;
    }

    public static CHC_FileRecordFileHeader toNativeFileHeader(PpkRecordFileHeaderInfo headerInfo) {
        // Only the point name and antenna height are set; the new header's other fields are left
        // as the constructor made them.
        CHC_FileRecordFileHeader header = new CHC_FileRecordFileHeader();
        header.setPointName(headerInfo.pointName);
        header.setAntennaHeight(headerInfo.antennaHeight);
        return header;
    }

    public static EnumBaudrate convert(CHC_COM_BAUDRATE baudrate) {
        return map(baudrate, EnumBaudrate.class);
    }

    public static ExpireDate convert(CHC_ExpireDate chcDate) {
        ExpireDate date = new ExpireDate();
        date.setExpire(toBoolean(chcDate.getExpire()));
        // The int casts narrow the SDK's date parts, and the expire flag follows toBoolean.
        date.setYear((int) chcDate.getYear());
        date.setMonth((int) chcDate.getMonth());
        date.setDay((int) chcDate.getDay());
        return date;
    }

    public static ReceiverInfo convert(CHC_ReceiverInfo chcInfo) {
        // Serial number, model and firmware version are copied as given.
        ReceiverInfo info = new ReceiverInfo();
        info.setSn(chcInfo.getSn());
        info.setModel(chcInfo.getModel());
        info.setFirmwareVersion(chcInfo.getFirmwareVersion());
        // The nested expire date is converted by convert(CHC_ExpireDate) above.
        info.setExpireDate(convert(chcInfo.getExpireDate()));
        return info;
    }

    public static CmdResponse convert(CHC_CMDResponse chcResponse) {
        CmdResponse response = new CmdResponse();
        response.cmdId = chcResponse.getCmdId();
        // success is true for any non-zero SDK value.
        response.success = toBoolean(chcResponse.getSuccess());
        return response;
    }

    public static EnumFirmwareUpdatingStatus convert(CHC_FIRMWARE_UPDATING_STATUS status) {
        return map(status, EnumFirmwareUpdatingStatus.class);
    }

    public static FirmwareUpdateStatusRemind convert(CHC_FirmwareUpdateRemind chcRemind) {
        FirmwareUpdateStatusRemind remind = new FirmwareUpdateStatusRemind();
        // Both statuses are looked up with valueOf on the SDK values rather than through map.
        remind.newVersionStatus = EnumFirmwareNewVersionStatus.valueOf(chcRemind.getNewVersionStatus());
        remind.updateStatus = EnumFirmwareUpdateStatus.valueOf(chcRemind.getUpdateStatus());
        return remind;
    }

    public static EnumBasePower convert(CHC_BASE_POWER power) {
        return map(power, EnumBasePower.class);
    }

    public static BaseWarning convert(CHC_BASE_WARNING warning) {
        // The warning is mapped by position and then wrapped; a null warning gives a BaseWarning
        // holding null.
        return new BaseWarning(map(warning, EnumBaseWarning.class));
    }

    // ---- modem and Wi-Fi

    public static EnumModemCommunicationMode convert(CHC_MODEM_COMMUNICATION_MODE mode) {
        return map(mode, EnumModemCommunicationMode.class);
    }

    public static EnumNetworkStatus convert(CHC_NETWORK_STATUS status) {
        return map(status, EnumNetworkStatus.class);
    }

    public static ModemDialStatus convert(CHC_ModemDialStatus chcStatus) {
        ModemDialStatus status = new ModemDialStatus();
        // Which convert overload runs depends on the type getStatus returns.
        status.status = convert(chcStatus.getStatus());
        return status;
    }

    public static CsdInfo convert(CHC_CSDInfo chcInfo) {
        CsdInfo info = new CsdInfo();
        info.phoneNumber = chcInfo.getPhoneNumber();
        return info;
    }

    public static ModemDialParams convert(CHC_ModemDialParams chcParams) {
        ModemDialParams params = new ModemDialParams();
        params.dialNumber = chcParams.getDialNumber();
        params.userName = chcParams.getUserName();
        params.password = chcParams.getPassword();
        return params;
    }

    public static EnumPowerStatus convert(CHC_POWER_STATUS status) {
        return map(status, EnumPowerStatus.class);
    }

    public static ReceiverWifiInfo convert(CHC_WIFIInfo chcInfo) {
        ReceiverWifiInfo info = new ReceiverWifiInfo();
        info.ssid = chcInfo.getSsid();
        info.password = chcInfo.getPassword();
        return info;
    }

    public static ModemSignal convert(CHC_ModemSignal chcSignal) {
        ModemSignal signal = new ModemSignal();
        signal.level = chcSignal.getLevel();
        return signal;
    }

    public static EnumModemBandMode convert(CHC_MODEM_BAND_MODE mode) {
        return map(mode, EnumModemBandMode.class);
    }

    // ---- data link

    public static RadioChannelArray convert(CHC_RadioChannelArray chcArray) {
        CHC_RadioChannel[] items = chcArray.getItems();
        // Sized to the SDK array, so indexes match one to one.
        RadioChannel[] channels = new RadioChannel[items.length];
        for (int i = 0; i < items.length; i++) {
            channels[i] = new RadioChannel();
            channels[i].setChannelFrq(items[i].getChannelFrq());
            // The SDK property is an index into EnumRadioChannelPropery's constants, so 1 gives
            // the second constant; an index outside the enum throws
            // ArrayIndexOutOfBoundsException.
            channels[i].setPropery(EnumRadioChannelPropery.values()[items[i].getPropery()]);
        }
        RadioChannelArray array = new RadioChannelArray();
        array.setmItems(channels);
        // The stored length always equals the array's size, including 0 for an empty SDK list.
        array.setLength(channels.length);
        return array;
    }

    public static RadioInfo convertRadioInfo(CHC_RadioInfo chcInfo) {
        RadioInfo info = new RadioInfo();
        // Baudrate, frequency, power and stepper are copied as the SDK gives them.
        info.baudrate = chcInfo.getBaudrate();
        info.frequency = chcInfo.getFrequency();
        info.power = chcInfo.getPower();
        // The protocol is looked up with EnumRadioProtocol.valueOf on the SDK value; toSdkProtocol
        // sends back getValue, not the ordinal.
        info.protocol = EnumRadioProtocol.valueOf(chcInfo.getProtocol());
        info.stepper = chcInfo.getStepper();
        info.satelProperty = new RadioAdvanceProperty();
        // FEC and callsign arrive as shorts and read as true when non-zero; sensitivity is copied
        // as is.
        info.satelProperty.fecEnable = toBoolean(chcInfo.getSatelProperty().getFecEnable());
        info.satelProperty.sensitivity = chcInfo.getSatelProperty().getSensitivity();
        info.satelProperty.callsign = toBoolean(chcInfo.getSatelProperty().getCallsign());
        return info;
    }

    public static RadioInfo convert(CHC_RadioInfo chcInfo) {
        // Same as convertRadioInfo, under the overloaded name.
        return convertRadioInfo(chcInfo);
    }

    public static int toSdkProtocol(EnumRadioProtocol protocol) {
        // A null protocol goes to the SDK as 0; any other protocol goes as its own value.
        return protocol == null ? 0 : protocol.getValue();
    }

    public static short toSdkFecEnable(boolean fecEnable) {
        // Writes 1 or 0, the inverse of the toBoolean read in convertRadioInfo.
        return toNativeBoolean(fecEnable);
    }

    public static int toSdkSensitivity(int sensitivity) {
        // Passes the value through unchanged.
        return sensitivity;
    }

    public static short toSdkCallsign(boolean callsign) {
        // Same 1 or 0 encoding as toSdkFecEnable.
        return toNativeBoolean(callsign);
    }

    public static NetworkStatus convert(CHC_NetworkStatus chcStatus) {
        NetworkStatus status = new NetworkStatus();
        status.status = convert(chcStatus.getStatus());
        return status;
    }

    public static GprsInfo convert(CHC_GPRSInfo chcInfo) {
        GprsInfo info = new GprsInfo();
        info.apn = chcInfo.getApn();
        info.userName = chcInfo.getUserName();
        info.password = chcInfo.getPassword();
        return info;
    }

    public static CorsInfo convert(CHC_CORSInfo chcInfo) {
        CorsInfo info = new CorsInfo();
        // All five connection fields are copied one to one.
        info.address = chcInfo.getAddress();
        info.port = chcInfo.getPort();
        info.userName = chcInfo.getUserName();
        info.password = chcInfo.getPassword();
        info.mountPoint = chcInfo.getMountPoint();
        return info;
    }

    /**
     * The mount points of a caster source table: the field after each "STR;".
     */
    public static DataSourceList convert(CHC_Buffer sourceTable) {
        DataSourceList list = new DataSourceList();
        // ISO-8859-1 maps each byte to one char, so no input fails to decode. Splitting on STR;
        // leaves the text before the first marker at index 0, which the loop skips, and a table
        // with no marker gives no sources.
        String[] records = new String(sourceTable.getData(), StandardCharsets.ISO_8859_1).split("STR;");
        for (int i = 1; i < records.length; i++) {
            int end = records[i].indexOf(';');
            // A record keeps the text up to its first ';', or the whole record trimmed when it has
            // none. For example, STR;MP1;x STR;MP2 splits into an empty part, MP1;x and MP2, which
            // gives MP1 and MP2.
            list.sources.add(end < 0 ? records[i].trim() : records[i].substring(0, end));
        }
        return list;
    }

    public static ApnInfo convert(CHC_APNInfo chcInfo) {
        ApnInfo info = new ApnInfo();
        info.setApn(chcInfo.getApn());
        info.setUsername(chcInfo.getUserName());
        info.setPassword(chcInfo.getPassword());
        // The auth method is looked up by its SDK code through ApnAuthType.fromCode, not by
        // position.
        info.setAuthMethod(ApnAuthType.fromCode(chcInfo.getAuthMethod()));
        return info;
    }

    public static ReceiverConfig convert(CHC_JT808Info chcInfo) {
        ReceiverConfig config = new ReceiverConfig();
        config.setConnectionName(chcInfo.getName());
        config.setConnectionCode(chcInfo.getCode());
        // The frequency maps by position through map.
        config.setFrequency(toFrequency(chcInfo.getFrequency()));
        config.setDescription(chcInfo.getDescription());
        // The protocol is an index into NetlinkProtocol's constants; an index outside them throws
        // ArrayIndexOutOfBoundsException.
        config.setProtocol(NetlinkProtocol.values()[chcInfo.getProtocol()]);
        return config;
    }

    public static AddressPort toAddressPort(CHC_AddressPort chcAddress) {
        // Null in gives null out, as toSdkAddress does for the other direction.
        if (chcAddress == null) {
            return null;
        }
        AddressPort address = new AddressPort();
        // Address and port are copied as given; toSdkAddress copies the same two fields back.
        address.address = chcAddress.getAddress();
        address.port = chcAddress.getPort();
        return address;
    }

    public static CHC_AddressPort toSdkAddress(AddressPort address) {
        if (address == null) {
            return null;
        }
        CHC_AddressPort chcAddress = new CHC_AddressPort();
        chcAddress.setAddress(address.address);
        chcAddress.setPort(address.port);
        return chcAddress;
    }

    // ---- RTCM 3

    public static TransmissionInfoArray convertTransmissionInfoArray(CHC_TransmissionInfoArray chcArray) {
        CHC_TransmissionInfo[] items = chcArray.getItems();
        // Builds one TransmissionInfo per SDK item, in the same order; the array from getData is
        // stored as is, because TransmissionInfo keeps the reference it is given.
        TransmissionInfo[] infos = new TransmissionInfo[items.length];
        for (int i = 0; i < items.length; i++) {
            infos[i] = new TransmissionInfo(items[i].getCmdId(), items[i].getData());
        }
        // An empty SDK array gives an empty, non-null TransmissionInfoArray.
        return new TransmissionInfoArray(infos);
    }

    public static CHC_TransmissionInfo convertTransmissionInfo(TransmissionInfo info) {
        CHC_TransmissionInfo chcInfo = new CHC_TransmissionInfo();
        chcInfo.setCmdId(info.getCmdId());
        // Hands setData the same array that the TransmissionInfo holds.
        chcInfo.setData(info.getData());
        return chcInfo;
    }

    public static void fillTransformInfo(TransformInfo info, CHC_TransformInfo chcInfo) {
        // Overwrites all nine fields of the caller's object in place and returns nothing, so both
        // arguments must be non-null.
        info.sourceName = chcInfo.getSourceName();
        info.targetName = chcInfo.getTargetName();
        info.dx = chcInfo.getDx();
        info.dy = chcInfo.getDy();
        info.dz = chcInfo.getDz();
        info.rx = chcInfo.getRx();
        info.ry = chcInfo.getRy();
        info.rz = chcInfo.getRz();
        info.ds = chcInfo.getDs();
    }

    public static void fillGeoidModelInfo(GeoidModelInfo info, CHC_GeoidModelInfo chcInfo) {
        // Sets only the origin and spacing, four fields; anything else in the caller's
        // GeoidModelInfo is left as it was.
        info.latOrigin = chcInfo.getLatOrigin();
        info.lonOrigin = chcInfo.getLonOrigin();
        info.latSpacing = chcInfo.getLatSpacing();
        info.lonSpacing = chcInfo.getLonSpacing();
    }

    public static void fillProjectionInfo(ProjectionInfo info, CHC_ProjectionInfo chcInfo) {
        // Sets six fields of the caller's ProjectionInfo in place; the projection type is copied
        // as the SDK gives it.
        info.projectionType = chcInfo.getProjectionType();
        info.latOrigin = chcInfo.getLatOrigin();
        info.lonOrigin = chcInfo.getLonOrigin();
        info.scale = chcInfo.getScale();
        info.falseEasting = chcInfo.getFalseEasting();
        info.falseNorthing = chcInfo.getFalseNorthing();
    }
}
