package com.cyroto.gnssserver.receiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.Course;
import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSatelliteConstellation;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ProjectionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverInfo;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;
import com.cyroto.gnssserver.gnss.data.receiver.TransformInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransmissionInfo;
import com.cyroto.gnssserver.receiver.convert.CmdConverter;
import com.velviro.gnss.sdk.CHC_Buffer;
import com.velviro.gnss.sdk.CHC_CORSInfo;
import com.velviro.gnss.sdk.CHC_Course;
import com.velviro.gnss.sdk.CHC_DopsInfo;
import com.velviro.gnss.sdk.CHC_MessageInfo;
import com.velviro.gnss.sdk.CHC_Position;
import com.velviro.gnss.sdk.CHC_ProjectionInfo;
import com.velviro.gnss.sdk.CHC_Receiver;
import com.velviro.gnss.sdk.CHC_ReceiverInfo;
import com.velviro.gnss.sdk.CHC_ReceiverRef;
import com.velviro.gnss.sdk.CHC_SATELLITE_CONSTELLAION;
import com.velviro.gnss.sdk.CHC_SatelliteInfo;
import com.velviro.gnss.sdk.CHC_SatelliteInfoArray;
import com.velviro.gnss.sdk.CHC_SatelliteNumber;
import com.velviro.gnss.sdk.CHC_TransformInfo;
import com.velviro.gnss.sdk.CHC_TransmissionInfoArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Receiver bytes through the SDK and the converters, read as ReceiverManager and
 * ReceiverQueryManager read them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverSdkParseTest {

    private static String line(String body) {
        int sum = 0;
        for (char c : body.toCharArray()) sum ^= c;
        return String.format("$%s*%02X\r\n", body, sum);
    }

    @Test
    public void mixedStreamGivesPositionSatellitesAndAnswers() {
        String gga = line("GPGGA,092750.00,5321.6802,N,00630.3372,W,4,08,1.03,61.7,M,55.2,M,1.0,0001");
        String stream = gga
                + "$GPGGA,092751.00,1111.0000,N,01111.0000,E,1,05,1.0,10.0,M,0.0,M,,*00\r\n"
                + "$GPGSV,2,1,05,05,45,1" + line("GPRMC,092751.00,A,5321.6802,N,00630.3372,W,0.5,54.7,191124,,,A")
                + line("GNGSA,A,3,05,13,15,,,,,,,,,,1.8,1.0,1.5,1") + line("GNGSA,A,3,70,,,,,,,,,,,,1.8,1.0,1.5,2")
                + line("GPGSV,2,1,05,05,45,120,42,13,30,200,38,15,60,300,45,20,10,050,20") + line("GPGSV,2,2,05,29,05,010,15")
                + line("GLGSV,1,1,01,70,25,080,35")
                + line("PSIM,2,0x800,sn=RX12345,model=X9,firmwareVersion=2.1,expire=1")
                + "$PSIM,4,0x80000,address=127.0.0.1,port=2101,userName=u,password=p,mountPoint=RTCM32\r\n";
        byte[] bytes = stream.getBytes(StandardCharsets.US_ASCII);
        CHC_ReceiverRef ref = new CHC_ReceiverRef("", null, null);
        List<String> messages = new ArrayList<>();
        PositionInfo position = null;
        Course course = null;
        DopsInfo dops = null;
        SatelliteNumber number = null;
        List<SatelliteInfo> satellites = new ArrayList<>();
        byte[] ggaData = null;
        ReceiverInfo receiverInfo = null;
        CorsInfo cors = null;
        for (int i = 0; i < bytes.length; i += 7) {
            CHC_Receiver.CHCReceiveData(ref, Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + 7)));
            while (CHC_Receiver.CHCParseData(ref) > 0) {
                CHC_MessageInfo info = new CHC_MessageInfo();
                CHC_Receiver.CHCGetMessageInfo(ref, info);
                long bits = info.getUlmsg();
                messages.add(info.getMsgType().swigValue() + ":" + Long.toHexString(bits));
                switch (info.getMsgType()) {
                    case CHC_MESSAGE_TYPE_GNSS:
                        if ((bits & 0x200) != 0) {
                            CHC_Position chcPosition = new CHC_Position();
                            CHC_Course chcCourse = new CHC_Course();
                            CHC_Receiver.CHCGetOffsetPositionEx(ref, chcPosition, chcCourse, new float[1]);
                            position = CmdConverter.toPositionInfo(chcPosition);
                            course = CmdConverter.toCourse(chcCourse);
                        }
                        if ((bits & 0x400) != 0) {
                            CHC_DopsInfo chcDops = new CHC_DopsInfo();
                            CHC_Receiver.CHCGetGNSSDops(ref, chcDops);
                            dops = CmdConverter.toDopsInfo(chcDops);
                        }
                        if ((bits & 0x800) != 0) {
                            CHC_SatelliteNumber chcNumber = new CHC_SatelliteNumber();
                            CHC_Receiver.CHCGetSatelliteUsedNums(ref, chcNumber);
                            number = CmdConverter.toSatelliteNumber(chcNumber);
                            satellites.clear();
                            for (CHC_SATELLITE_CONSTELLAION c : CHC_SATELLITE_CONSTELLAION.values()) {
                                CHC_SatelliteInfoArray array = new CHC_SatelliteInfoArray();
                                CHC_Receiver.CHCGetSatelliteInfo(ref, c, array);
                                for (CHC_SatelliteInfo item : array.getItems()) satellites.add(CmdConverter.toSatelliteInfo(item));
                            }
                        }
                        if ((bits & 0x10000) != 0) {
                            CHC_Buffer buffer = new CHC_Buffer();
                            CHC_Receiver.CHCGetGPGGAData(ref, buffer);
                            ggaData = buffer.getData();
                        }
                        break;
                    case CHC_MESSAGE_TYPE_SYSTEM:
                        CHC_ReceiverInfo chcInfo = new CHC_ReceiverInfo();
                        CHC_Receiver.CHCGetReceiverInfo(ref, chcInfo);
                        receiverInfo = CmdConverter.convert(chcInfo);
                        break;
                    case CHC_MESSAGE_TYPE_DATALINK:
                        CHC_CORSInfo chcCors = new CHC_CORSInfo();
                        CHC_Receiver.CHCGetCORSInfo(ref, chcCors);
                        cors = CmdConverter.convert(chcCors);
                        break;
                }
            }
        }

        // the corrupt GGA and the GSV cut short by the RMC are dropped; each message comes once
        assertEquals(Arrays.asList("1:10200", "1:200", "1:400", "1:400", "1:800", "1:800", "2:800", "4:80000"), messages);
        assertArrayEquals(gga.getBytes(StandardCharsets.US_ASCII), ggaData);
        assertEquals(53.3613367, Math.toDegrees(position.getSatellitePosition().getPosition().getX()), 1e-7);
        assertEquals(-6.50562, Math.toDegrees(position.getSatellitePosition().getPosition().getY()), 1e-7);
        assertEquals(116.9, position.getSatellitePosition().getPosition().getZ(), 1e-9);
        assertEquals(EnumSolveStatus.SOLVE_STATUS_FIX, position.getSatellitePosition().getEnumSolveStatus());
        assertEquals(1.0, position.getDiffAge(), 0);
        assertEquals(2024, position.getTime().getYear());
        assertEquals(51, position.getTime().getSecond());
        assertEquals(2341, position.getGpsTime().getWeek());
        assertEquals(54.7, course.course, 1e-9);
        assertEquals(0.5 * 1852 / 3600, course.speed, 1e-9);
        assertEquals(1.0, dops.getHdop(), 0);
        assertEquals(1.8, dops.getPdop(), 0);
        assertEquals(6, number.getSatNum());
        assertEquals(8, number.getSatUsedNum());
        StringBuilder seen = new StringBuilder();
        for (SatelliteInfo s : satellites) {
            seen.append(EnumSatelliteConstellation.values()[s.satType].name().substring(23)).append(s.prn)
                    .append(s.locked == 1 ? "+" : "-").append(s.elevation).append(' ');
        }
        assertEquals("GPS5+45 GPS13+30 GPS15+60 GPS20-10 GPS29-5 GLONASS70+25 ", seen.toString());
        assertEquals("RX12345", receiverInfo.getSn());
        assertTrue(receiverInfo.getExpireDate().getExpire());
        assertEquals("RTCM32", cors.mountPoint);
        assertEquals(2101, cors.port);
    }

    @Test
    public void rtcmFramesSplitAndDecode() {
        byte[] helmert = frame(1021, 12, 3, 5, 'W', 8, 'G', 8, 'S', 8, 0, 5, 1, 8, 0, 10, 0, 5, 0, 4, 0, 2, -1800, 19,
                3600, 20, 900, 14, 900, 14, 1234, 23, -2500, 23, 30, 23, 25000, 32, 0, 32, -50000, 32, -250000, 25,
                0, 24, 0, 25, 0, 24, 0, 25, 0, 3, 0, 3);
        byte[] corrupt = frame(1025, 12, 1, 8);
        corrupt[4] ^= 0x10;
        byte[] projection = frame(1025, 12, 1, 8, 2, 6, 2727272727L, 34, -909090909L, 35, 700000, 30, 500000000L, 36,
                -1000, 35);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(0x55);
        bytes.write(helmert, 0, helmert.length);
        bytes.write(corrupt, 0, corrupt.length);
        bytes.write(projection, 0, projection.length);

        CHC_TransmissionInfoArray chcArray = new CHC_TransmissionInfoArray();
        CHC_Receiver.CHCParseRTCM3DataType(bytes.toByteArray(), chcArray);
        TransmissionInfo[] infos = CmdConverter.convertTransmissionInfoArray(chcArray).getInfos();
        assertEquals(2, infos.length);
        assertEquals(1021, infos[0].getCmdId());
        assertEquals(1025, infos[1].getCmdId());

        CHC_TransformInfo chcTransform = new CHC_TransformInfo();
        CHC_Receiver.CHCParseRTCM3DataType1021(CmdConverter.convertTransmissionInfo(infos[0]), chcTransform);
        TransformInfo transform = new TransformInfo();
        CmdConverter.fillTransformInfo(transform, chcTransform);
        assertEquals("WGS", transform.sourceName);
        assertEquals("", transform.targetName);
        assertEquals(1.234, transform.dx, 1e-9);
        assertEquals(-2.5, transform.dy, 1e-9);
        assertEquals(0.5, transform.rx, 1e-9);
        assertEquals(-1.0, transform.rz, 1e-9);
        assertEquals(-2.5, transform.ds, 1e-9);

        CHC_ProjectionInfo chcProjection = new CHC_ProjectionInfo();
        int[] tag = new int[1];
        CHC_Receiver.CHCParseRTCM3DataType1025(CmdConverter.convertTransmissionInfo(infos[1]), tag, chcProjection);
        ProjectionInfo projectionInfo = new ProjectionInfo();
        CmdConverter.fillProjectionInfo(projectionInfo, chcProjection);
        assertEquals(1, tag[0]);
        assertEquals(2, projectionInfo.projectionType);
        assertEquals(30.0, projectionInfo.latOrigin, 1e-7);
        assertEquals(-10.0, projectionInfo.lonOrigin, 1e-7);
        assertEquals(0.993007, projectionInfo.scale, 1e-12);
        assertEquals(500000.0, projectionInfo.falseEasting, 1e-9);
        assertEquals(-1.0, projectionInfo.falseNorthing, 1e-9);
    }

    /** An RTCM 3 frame of the given value/width pairs, with its CRC-24Q. */
    static byte[] frame(long... fields) {
        int bits = 0;
        for (int i = 1; i < fields.length; i += 2) bits += fields[i];
        byte[] f = new byte[(bits + 7) / 8 + 6];
        int pos = 24;
        for (int i = 0; i < fields.length; i += 2) {
            for (int k = (int) fields[i + 1] - 1; k >= 0; k--, pos++) {
                if ((fields[i] >> k & 1) != 0) f[pos >> 3] |= 0x80 >> (pos & 7);
            }
        }
        int length = f.length - 6;
        f[0] = (byte) 0xD3;
        f[1] = (byte) (length >> 8);
        f[2] = (byte) length;
        int crc = 0;
        for (int i = 0; i < 3 + length; i++) {
            crc ^= (f[i] & 0xFF) << 16;
            for (int k = 0; k < 8; k++) {
                crc <<= 1;
                if ((crc & 0x1000000) != 0) crc ^= 0x1864CFB;
            }
        }
        f[3 + length] = (byte) (crc >> 16);
        f[4 + length] = (byte) (crc >> 8);
        f[5 + length] = (byte) crc;
        return f;
    }
}
