/*
 * Produces randomised receiver data for the simulator: a position jittered around a given base,
 * DOP values, a fixed set of satellites with random signal and sky values, and an NMEA GGA
 * sentence with its checksum. Each method draws from one shared Random and builds its result
 * independently, so the methods can be called in any order. The only state kept between calls is
 * the satellite count object, and the same instance is returned each time.
 */
package com.cyroto.gnssserver.simulation;

import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSatelliteConstellation;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.data.receiver.GpsTime;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePosition;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePrecision;
import com.cyroto.gnssserver.gnss.data.receiver.Time;
import com.cyroto.gnssserver.util.ByteUtils;
import com.cyroto.gnssserver.util.FormatUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class SatelliteDataGenerator {
    private Random random = new Random();
    /**
     * Total and used counts of 21 match the 9 + 3 + 9 satellites that generateSatellites builds.
     */
    private SatelliteNumber satelliteNumber = new SatelliteNumber(21, 21);

    /**
     * 生成经纬度
     */
    public PositionInfo generatePosition(double baseLatitude, double baseLongitude, double baseAltitude) {
        Calendar calendar = Calendar.getInstance();
        Time time = new Time(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND));
        // Time and gpsTime come from the same Calendar reading, so both describe the same instant.
        GpsTime gpsTime = toGpsTime(calendar.getTime());
        double ranLat = random.nextDouble();
        double ranLng = random.nextDouble();
        double ranAlt = random.nextDouble();

        // Each random in [0,1) scales to at most 0.01 arc-second, turned into radians, so 0.01 /
        // 3600 / 180 * PI, about 4.85e-8 rad, is the largest offset added to the base. Altitude
        // gains up to 1.
        Position position = new Position(ranLat * 0.01 / 3600 / 180 * Math.PI + baseLatitude, //第一个角的坐标
                0.01 * ranLng / 3600 / 180 * Math.PI + baseLongitude,//第二个角的坐标
                ranAlt + baseAltitude);
        SatellitePosition satellitePosition = new SatellitePosition(position, EnumSolveStatus.SOLVE_STATUS_SINGLE);
        // With each random in [0,1), hpre ranges from sqrt(2) up to but not including 2*sqrt(2);
        // for ranLat = ranLng = 0.5 it is hypot(1.5, 1.5) ≈ 2.12. vpre lies in [1, 2), and flpre
        // combines the two.
        double hpre = Math.hypot(ranLat + 1, ranLng + 1);
        double vpre = ranAlt + 1;
        double flpre = Math.hypot(hpre, vpre);
        SatellitePrecision satellitePrecision = new SatellitePrecision(hpre, vpre, ranLat + 1, ranLng + 1, flpre);
        double diffAge = 0;
        return new PositionInfo(time, gpsTime, satellitePosition, satellitePrecision, diffAge);
    }

    public DopsInfo generateDops() {
        double base = 3;
        //随机生成dop值
        double hdop = base + random.nextDouble();
        double vdop = base + random.nextDouble();
        double tdop = base + random.nextDouble();
        double pdop = base + random.nextDouble();
        double rms = base + random.nextDouble();
        return new DopsInfo(hdop, vdop, tdop,
                pdop, rms);
    }

    /**
     * 生成卫星数据
     */
    public List<SatelliteInfo> generateSatellites() {
        List<SatelliteInfo> satelliteInfos = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            satelliteInfos.add(generateSatellite(i, EnumSatelliteConstellation.SATELLITE_CONSTELLAION_GPS));
        }

        for (int i = 0; i < 3; i++) {
            satelliteInfos.add(generateSatellite(i, EnumSatelliteConstellation.SATELLITE_CONSTELLAION_GLONASS));
        }

        for (int i = 0; i < 9; i++) {
            satelliteInfos.add(generateSatellite(i, EnumSatelliteConstellation.SATELLITE_CONSTELLAION_CAMPUSE));
        }

        return satelliteInfos;
    }

    public SatelliteNumber getSatelliteNumber() {
        return satelliteNumber;
    }

    private SatelliteInfo generateSatellite(int index, EnumSatelliteConstellation enumSatelliteConstellation) {
        //每个参数暂时随机
        float cursor = (int) (random.nextFloat() * 50);
        float snr = cursor + random.nextFloat();
        float rtk_Snr = (int) (random.nextFloat() * 50) + random.nextFloat();
        float el = (int) (random.nextFloat() * 50) + random.nextFloat();
        // PRNs restart at 0 for each constellation, so the same indices repeat across systems.
        byte prn = (byte) index;
        // Elevation runs from 0 to 89 and fits in a byte; azimuth runs from 0 to 359.
        byte elevation = (byte) (random.nextFloat() * 90);
        int azimuth = (int) (random.nextFloat() * 360);
        int isUsed = 1;
        // The constellation is sent as the enum's ordinal, so reordering the enum changes the
        // value sent.
        int sattelliteConstellation = enumSatelliteConstellation.ordinal();
        return new SatelliteInfo(snr, rtk_Snr, el, prn, elevation, azimuth, isUsed, sattelliteConstellation);
    }

    private GpsTime toGpsTime(Date date) {
        // 公式 时间戳/（3600*24*7）=倍数 （倍数为多少周 余数为 多少秒）
        Calendar beginGpsTime = new GregorianCalendar(1980, Calendar.JANUARY, 6, 0, 0, 0);
        long time = (date.getTime() - beginGpsTime.getTimeInMillis()) / 1000;
        // Whole seconds are split into weeks of 604800 s plus the remainder: 1,000,000 s gives
        // week 1 and second 395200.
        int mOfWeek = (int) (time / (3600 * 24 * 7));
        int mOfSecond = (int) (time % (3600 * 24 * 7));
        return new GpsTime(mOfWeek, mOfSecond);
    }

    public String buildGgaSentence(double mLat, double mLng, double mAlt) {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmmss",
                Locale.getDefault());
        String dateFormat = simpleDateFormat.format(date)+".00,";
        double lat = ByteUtils.toNmeaCoordinate(mLat);
        double lng = ByteUtils.toNmeaCoordinate(mLng);
        char latPole = 'N';
        // The hemisphere letter comes from the sign of the converted value, so zero gives S and W.
        if (lat > 0) {
            latPole = 'N';
        } else {
            latPole = 'S';
        }
        char lngPole = 'E';
        if (lng > 0) {
            lngPole = 'E';
        } else {
            lngPole = 'W';
        }
        String latFormat = FormatUtil.formatDecimal(lat, 4) + "," + latPole+",";

        String lngFormat = FormatUtil.formatDecimal(lng, 4) + "," + lngPole+",";

        String altFormat = FormatUtil.formatDecimal(mAlt, 3) + ",M,";

        // Every field between longitude and altitude, and after it, is fixed text, whatever the inputs.
        String sentence = "$GPGGA," + dateFormat+ latFormat + lngFormat + "4,13,0.8,"+altFormat+"194.852,M,1.0,2003";

        int checksum = 0;
        // The NMEA checksum XORs every character after the leading '$' through the end of the
        // sentence, before the '*' is appended.
        for (int i = 1, len = sentence.length(); i < len; i++) {
            char c = sentence.charAt(i);
            checksum ^= (byte) c;
        }
        // 拼接 *{校验位}
        sentence += String.format("*%02X\r\n", (byte) checksum);
        return sentence;
    }

    public int getFixMode() {
        // Always returns 3, whatever the generated data.
        return 3;
    }


}
