/*
 * Simulates a GNSS receiver by posting a fresh batch of generated readings once per period on a
 * daemon timer. start schedules the task and posts a connected state on the app bus. Each tick
 * then posts, in order, position, DOP, constellation, satellite count, satellite list, a GGA
 * sentence and a summary GnssInfo, all on the service bus. Every tick reads the base position set
 * through setPosition or resetPosition, so a change takes effect on the next tick. stop only
 * cancels the timer and posts no state event.
 */
package com.cyroto.gnssserver.simulation;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.event.ConnectionStateEvent;
import com.cyroto.gnssserver.event.GnssInfoEvent;
import com.cyroto.gnssserver.event.receiver.ConstellationEvent;
import com.cyroto.gnssserver.event.receiver.DopsEvent;
import com.cyroto.gnssserver.event.receiver.GgaEvent;
import com.cyroto.gnssserver.event.receiver.PositionEvent;
import com.cyroto.gnssserver.event.receiver.SatelliteInfosEvent;
import com.cyroto.gnssserver.event.receiver.SatelliteUsedNumsEvent;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.receiver.Course;
import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GnssSimulator {
    private static GnssSimulator instance;
    private Timer timer = null;
    /**
     * Milliseconds between ticks; the first tick runs immediately.
     */
    private long period = 1000;
    private SatelliteDataGenerator generator = new SatelliteDataGenerator();
    /**
     * The base coordinates are in radians: the tick converts the generated latitude and longitude
     * back to degrees with Math.toDegrees.
     */
    private double baseLatitude = 0.5410520681182421;
    private double baseLongitude = 2.111848394913139;
    private double baseAltitude = 22d;

    private GnssSimulator() {

    }

    public static GnssSimulator getInstance() {
        if (instance == null) {
            synchronized (GnssSimulator.class) {
                if (instance == null) {
                    instance = new GnssSimulator();
                }
            }
        }
        return instance;
    }

    /**
     * Takes latitude and longitude in radians, like the defaults; the generator adds its offsets
     * to altitude directly.
     */
    public void setPosition(double lat, double lng, double alt) {
        baseLatitude = lat;
        baseLongitude = lng;
        baseAltitude = alt;
    }

    public void resetPosition() {
        baseLatitude = 0.5410520681182421;
        baseLongitude = 2.111848394913139;
        baseAltitude = 22d;
    }

    /**
     * Calling start again replaces the running timer rather than adding a second one, since
     * scheduleUpdates cancels first; it always returns true.
     */
    public boolean start() {
        scheduleUpdates();
        GnssToolApp.BUS.post(new ConnectionStateEvent(true));
        return true;
    }

    public void stop() {
        cancelTimer();
    }

    private void cancelTimer() {
        // Does nothing when no timer is running.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void scheduleUpdates() {
        cancelTimer();
        // A daemon timer does not keep the process alive on its own.
        timer = new Timer(true);
        TimerTask updateTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    Course course = new Course();
                    //发送定位坐标数据
                    PositionInfo positionInfo = generator.generatePosition(baseLatitude, baseLongitude, baseAltitude);
                    // Course is sent empty, and the last argument is the same fixed 0.015 on every
                    // tick.
                    GnssService.BUS.post(new PositionEvent(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_POSDATA, positionInfo, course, 0.015));
                    //发送dopsInfo
                    DopsInfo dopsInfo = generator.generateDops();
                    GnssService.BUS.post(new DopsEvent(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_DOPSDATA, dopsInfo));
                    //发送星座数据
                    int satelliteConstellation = generator.getFixMode();
                    GnssService.BUS.post(new ConstellationEvent(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_SATELLITE_CONSTELLATION, satelliteConstellation));
                    //发送卫星数量数据
                    SatelliteNumber satelliteNumber = generator.getSatelliteNumber();
                    GnssService.BUS.post(new SatelliteUsedNumsEvent(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_SATELLITE_USEDNUM, satelliteNumber));
                    //发送卫星数据
                    List<SatelliteInfo> satelliteInfos = generator.generateSatellites();
                    if (satelliteInfos.size() > 0) {
                        SatelliteInfo[] satelliteInfoArr = new SatelliteInfo[satelliteInfos.size()];
                        for (int i = 0; i < satelliteInfos.size(); i++) {
                            satelliteInfoArr[i] = satelliteInfos.get(i);
                        }
                        // Satellites go out as an array copy of the list, in generation order.
                        GnssService.BUS.post(new SatelliteInfosEvent(EnumReceiverCmd.MRECEIVER_ASW_SET_GNSS_SATELLITEDATA, satelliteInfoArr));
                    }
                    //gga发送
                    String gga = generator.buildGgaSentence(baseLatitude, baseLongitude, baseAltitude);
                    GnssService.BUS.post(new GgaEvent(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_GPGGA,
                            gga.getBytes()));

                    GnssInfo gnssInfo = new GnssInfo();
                    // Position X holds latitude and Y holds longitude, both in radians; Z is
                    // altitude and passes through unconverted.
                    gnssInfo.longitude = Math.toDegrees(positionInfo.getSatellitePosition().getPosition().getY());
                    gnssInfo.latitude = Math.toDegrees(positionInfo.getSatellitePosition().getPosition().getX());
                    gnssInfo.altitude = positionInfo.getSatellitePosition().getPosition().getZ();
                    gnssInfo.posType = positionInfo.getSatellitePosition().getEnumSolveStatus().getValue();
                    gnssInfo.hRMS = positionInfo.getSatellitePrecision().getHpre();
                    gnssInfo.vRMS = positionInfo.getSatellitePrecision().getVpre();
                    // The generator always sets diffAge to 0 and the solve status to SINGLE.
                    gnssInfo.diffAge = positionInfo.getDiffAge();
                    // Time is the wall-clock epoch in milliseconds, as a decimal string.
                    gnssInfo.time = System.currentTimeMillis() + "";
                    gnssInfo.hDop = dopsInfo.getHdop();
                    gnssInfo.pDop = dopsInfo.getPdop();
                    gnssInfo.vDop = dopsInfo.getVdop();
                    gnssInfo.staUseCount = satelliteNumber.getSatUsedNum();
                    gnssInfo.staCount = satelliteNumber.getSatNum();
                    // The cast holds because generateSatellites returns an ArrayList.
                    gnssInfo.satelliteInfoArrayList = (ArrayList<SatelliteInfo>) satelliteInfos;
                    GnssService.BUS.post(new GnssInfoEvent(gnssInfo));
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }

            }
        };
        timer.schedule(updateTask, 0, period);
    }
}
