/*
 * Runs the GNSS service's receiver session against a local TCP server that stands in for an I80
 * over WiFi. connect builds the device, stores the connection settings, creates and binds the
 * service with Robolectric, registers proxy listeners and accepts the service's socket. A daemon
 * thread then queues each line the service writes, with its checksum removed. Tests write $PSIM
 * answers with send, wait for commands with expect, and pull client callbacks by method name with
 * call. handshake must follow connect for a live session; tearDown disconnects, unregisters the
 * listeners and restores the settings saved when the test object was built.
 */
package com.cyroto.gnssserver.receiver;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.IGnssListener;
import com.cyroto.gnssserver.IGnssServiceBinder;
import com.cyroto.gnssserver.IReceiver;
import com.cyroto.gnssserver.IReceiverListener;
import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.device.DeviceConfigManager;
import com.cyroto.gnssserver.event.request.ReceivedDataEvent;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumSpecialMark;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.receiver.*;
import com.cyroto.gnssserver.netqueue.HttpDataManager;
import com.cyroto.gnssserver.queue.ConnectManager;
import com.velviro.gnss.sdk.CHC_CMD;
import com.velviro.gnss.sdk.CHC_CMDRef;
import com.velviro.gnss.sdk.CHC_RECEIVER_TYPE;
import com.velviro.gnss.sdk.CHC_Receiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A receiver played by a local TCP server over the WiFi way: the client binds, this machine
 * answers with $PSIM lines and reads the $PSIMC command lines the service writes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callback arguments keyed by method name, each queue in arrival order; the proxies add to it
     * and call removes from it.
     */
    private final Map<String, BlockingQueue<Object[]>> calls = new ConcurrentHashMap<>();
    /**
     * Every line the service wrote, in order, with any trailing checksum removed.
     */
    private final BlockingQueue<String> commands = new LinkedBlockingQueue<>();
    private final IReceiverListener receiverListener = client(IReceiverListener.class);
    private final IGnssListener gnssListener = client(IGnssListener.class);
    /**
     * Read when the test object is built, before connect overwrites them, and written back in
     * tearDown.
     */
    private final String[] settings = {ConnectSetting.emCnnType.getValue(), ConnectSetting.devProtocol.getValue(),
            ConnectSetting.emSelectedWifiSsid.getValue()};
    /**
     * The device selected before the test, put back in tearDown.
     */
    private final DeviceInfo selected = ConnectSetting.getDeviceInfo();
    private ServerSocket server;
    private Socket peer;
    private ServiceController<GnssService> controller;
    private IGnssServiceBinder binder;
    private IReceiver receiver;

    /** A client's listener that keeps the arguments of each callback, by method name. */
    private <T> T client(Class<T> type) {
        Binder binder = new Binder();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                // asBinder hands out the one Binder made for this proxy, so registering and later
                // removing the listener see the same binder.
                case "asBinder": return binder;
                // Identity-based hash and equality let the proxy sit in collections like a plain
                // object; none of these four methods is recorded.
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                case "toString": return type.getSimpleName();
                default:
                    // Every other method is recorded and answered with null.
                    calls.computeIfAbsent(method.getName(), k -> new LinkedBlockingQueue<>()).add(args);
                    return null;
            }
        }));
    }

    private Object[] call(String method, int seconds) throws InterruptedException {
        // computeIfAbsent lets a wait start before the first callback arrives, because both sides
        // then share one queue; poll removes the entry, so each call consumes exactly one
        // callback.
        Object[] args = calls.computeIfAbsent(method, k -> new LinkedBlockingQueue<>()).poll(seconds, SECONDS);
        // Fails with the method's name when nothing came within the wait.
        assertNotNull(method, args);
        return args;
    }

    private Object call(String method) throws InterruptedException {
        // The first argument of the next such callback, waited for up to 5 s.
        return call(method, 5)[0];
    }

    private void send(String... bodies) throws Exception {
        for (String body : bodies) {
            // Each body is framed as $body CR LF, with no checksum.
            peer.getOutputStream().write(("$" + body + "\r\n").getBytes());
        }
    }

    /** Waits up to 12 s for each command line in turn (checksum cut off), passing over the others. */
    private void expect(String... lines) throws InterruptedException {
        for (String line : lines) {
            // Each expected line gets its own 12 s deadline, and lines that do not match are
            // consumed and lost. So expecting A then B when B arrives first drops B, and the wait
            // for B then times out.
            long end = System.currentTimeMillis() + 12000;
            String got;
            do {
                // Once the deadline has passed, the timeout is zero or negative and poll returns
                // at once, so an empty queue ends the wait with null.
                got = commands.poll(end - System.currentTimeMillis(), MILLISECONDS);
                assertNotNull(line, got);
            } while (!got.equals(line));
        }
    }

    /** The I80 (indirect, answers a handshake) on this machine's port, then the service connects. */
    private void connect(EnumSpecialMark mark) throws Exception {
        // Port 0 lets the system pick a free port; the 20 s timeout makes accept fail rather than
        // hang if the service never dials.
        server = new ServerSocket(0);
        server.setSoTimeout(20000);
        // Writing the device to a Parcel and reading it back gives a new DeviceInfo, so the
        // setters below change that object instead of the one the config manager returned.
        Parcel parcel = Parcel.obtain();
        DeviceConfigManager.getInstance().findDeviceByProductionName("I80").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DeviceInfo device = DeviceInfo.CREATOR.createFromParcel(parcel);
        device.setWifiPort(server.getLocalPort());
        device.setSpecialMark(mark);
        ConnectSetting.setDeviceInfo(device);
        // The connection settings the service reads on connect; tearDown writes back the saved
        // ones.
        ConnectSetting.emCnnType.setValue("1");
        ConnectSetting.devProtocol.setValue("2");
        ConnectSetting.emSelectedWifiSsid.setValue("RX");

        Intent intent = new Intent(app, GnssService.class);
        controller = Robolectric.buildService(GnssService.class, intent).create();
        // onBind is called on the created service directly, and its binder is wrapped as the
        // client's interface.
        binder = IGnssServiceBinder.Stub.asInterface(controller.get().onBind(intent));
        receiver = IReceiver.Stub.asInterface(binder.getReceiver());
        binder.requestReceiverListener(receiverListener);
        binder.requestLocationUpdates("gps", 0, 0, gnssListener);
        // The service dials the server, and accept blocks until it does or the timeout fires.
        assertTrue(ConnectManager.getInstance().connect(app));
        peer = server.accept();
        Thread reader = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream()));
                for (String line; (line = in.readLine()) != null; ) {
                    // Removes a final * followed by two upper-case hex digits, the NMEA-style
                    // checksum; lines without one pass unchanged.
                    commands.add(line.replaceFirst("\\*[0-9A-F]{2}$", ""));
                }
            } catch (Exception closed) {
                // the link is down
            }
        });
        // A daemon thread cannot hold the JVM open; it ends when readLine reaches end of stream or
        // the socket closes under it.
        reader.setDaemon(true);
        reader.start();
        // The first two lines the service writes on every connect, before any answer.
        expect("$PSIMC,COMM,CHC_COMMUNICATION_TYPE_INDIRECT", "$PSIMC,INITCONN");
    }

    /**
     * The receiver's ready answer. The resets queued for the main thread by the connection run
     * first, and the callbacks so far are dropped once the empty receiver info asked at once,
     * which comes on the bus's background thread, is in.
     */
    private void handshake() throws Exception {
        // The ready answer the service waits for before it sends INIT.
        send("PSIM,2,0x1000");
        expect("$PSIMC,INIT");
        call("onProviderEnabled");
        call("getReceiverInfo");
        shadowOf(Looper.getMainLooper()).idle();
        // Dropping every recorded callback means each test's later calls see only what its own
        // answers caused.
        calls.clear();
    }

    private void disconnect() throws Exception {
        ConnectManager.getInstance().disconnect();
        // Waits for the provider to be reported disabled before the service is destroyed.
        call("onProviderDisabled");
        controller.destroy();
        // Set to null so tearDown does not disconnect a second time.
        controller = null;
    }

    @After
    public void tearDown() throws Exception {
        // A test that ended with a live service is disconnected first, so the sockets below close
        // only after the service has stopped.
        if (controller != null) {
            disconnect();
        }
        if (binder != null) {
            binder.removeReceiverListener(receiverListener);
            binder.removeUpdates(gnssListener);
        }
        ConnectSetting.emCnnType.setValue(settings[0]);
        ConnectSetting.devProtocol.setValue(settings[1]);
        ConnectSetting.emSelectedWifiSsid.setValue(settings[2]);
        ConnectSetting.setDeviceInfo(selected);
        // Closing the peer also ends the reader thread.
        if (peer != null) peer.close();
        if (server != null) server.close();
    }

    @Test
    public void sessionStartsOnTheHandshakeKeepsAliveWatchesForSilenceAndStopsOnDisconnect() throws Exception {
        connect(EnumSpecialMark.NONE);
        // The receiver type is known as soon as the service is connected, before any answer
        // arrives.
        assertEquals(CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_SMART_GNSS, ReceiverManager.getInstance().getReceiverType());
        // Without the ready answer the link is open, but it is not counted as connected and the
        // provider is not enabled.
        assertFalse(ConnectManager.getInstance().isConnected());
        assertNull(calls.get("onProviderEnabled"));

        handshake();
        assertTrue(ConnectManager.getInstance().isConnected());
        // A GGA fix whose latitude 5321.6802 N is 53 degrees plus 21.6802/60, about 53.3613.
        send("GPGGA,092750.00,5321.6802,N,00630.3372,W,4,08,1.03,61.7,M,55.2,M,1.0,0001");
        call("getGpggaData"); // dispatched after the fix is kept
        assertEquals(53.36, ReceiverManager.getInstance().gnssInfo.latitude, 0.01);

        // Keep-alive 10 s after the start, and 10 s of silence after the fix: one wait for both.
        expect("$PSIMC,RECEIVER_CMD_GET_MODEM_DIAL_STATUS",
                "$PSIMC,RECEIVER_CMD_GET_BATTERYLIFE", "$PSIMC,RECEIVER_CMD_GET_FILERECORD_STATUS",
                "$PSIMC,RECEIVER_CMD_GET_FILERECORD_PARAM", "$PSIMC,RECEIVER_CMD_QUERY_POS_DATA_FREQUENCY");
        // Other status changes are passed over, each waited for up to 12 s, until one carries 10
        // as its second argument.
        Object[] status;
        do {
            status = call("onStatusChanged", 12);
        } while ((int) status[1] != 10);
        // The silence has reset the kept latitude to 0.
        assertEquals(0, ReceiverManager.getInstance().gnssInfo.latitude, 0);
        // told once for the silence, not on each pass of the parse loop
        for (Object[] more; (more = calls.get("onStatusChanged").poll(1, SECONDS)) != null; ) {
            // Further status changes may come until a full second passes with none, but none of
            // them may repeat the value 10.
            assertNotEquals(10, more[1]);
        }

        disconnect();
        // Disconnect clears the receiver handle and the cached receiver info.
        assertNull(ReceiverManager.getInstance().getReceiverRef());
        assertNull(receiver.getReceiverInfo());
    }

    @Test
    public void answersOfEachMessageTypeReachTheClientAndTheCachedGetters() throws Exception {
        connect(EnumSpecialMark.NONE);
        handshake();
        // Nineteen answers in one burst, each a message group, a hex flag and key=value fields,
        // and each drawing its own callback.
        send("PSIM,1,0x6,pdopMask=6,elevMask=15",
                "PSIM,1,0x800000,ioId=CHC_GNSS_IO_ID_WIFI,types=CHC_NMEA_TYPE_GPGGA;CHC_NMEA_TYPE_GPRMC,frequencies=CHC_DATA_FREQUENCY_1HZ;CHC_DATA_FREQUENCY_OFF",
                "PSIM,1,0x1000,x=0.5,y=1.2,z=30.5",
                "PSIM,2,0,noneMagnetic=1,newWorkMode=1",
                "PSIM,2,0x800,sn=RX1,model=I80,firmwareVersion=1.2",
                "PSIM,2,0x1,life=80,system=70,rover=60",
                "PSIM,2,0x10,frequency=CHC_DATA_FREQUENCY_1HZ,fileName=rec01",
                "PSIM,2,0x2000000,mode=CHC_RECEIVER_MODE_BASE",
                "PSIM,3,0x20,status=CHC_NETWORK_STATUS_CONNECTED",
                "PSIM,3,0x4,ssid=RXNET,password=pw",
                "PSIM,4,0x400000,baudrate=9600,frequency=463.125,power=2,protocol=1,stepper=12.5",
                "PSIM,4,0x40000,channelFrq=455.5;460.25,propery=1;0",
                "PSIM,4,0x80000,address=caster,port=2101,userName=u,password=p,mountPoint=RTCM32",
                "PSIM,4,0x2000,data=STR;MP1;;RTCM3",
                "PSIM,6,0x1,powerMod=CHC_BASE_POWER_EXTERNAL_POWER,voltBatt=12",
                "PSIM,6,0x4,antennaName=A1,antennaRadius=0.1,highFromBottom=0.05,hightFromPhaseCenter=0.07",
                "PSIM,7,0x1,workWay=CHC_STATION_MODE_ROVER,status=3",
                "PSIM,7,0x80,userName=sw,password=pw",
                "PSIM,7,0x2,errorNum=9");

        // Each callback has its own queue, so the checks below need not follow the order of
        // arrival.
        assertEquals(6, call("getGnssPdopMask"));
        assertEquals(15, call("getGnssElevmask"));
        NmeaDataEx nmea = (NmeaDataEx) call("getNmeaOutputListEx");
        assertEquals(EnumGnssIoId.GNSS_IO_ID_WIFI, nmea.getGnssIoId());
        // The second listed type took the second listed frequency, OFF.
        assertEquals(EnumDataFrequency.DATA_FREQUENCY_OFF, nmea.getNmeaDatas()[1].getEnumDataFrequency());
        assertEquals(30.5, ((BasePosition) call("getBasePositionEx")).getZ(), 0);
        assertEquals("RX1", ((ReceiverInfo) call("getReceiverInfo")).getSn());
        assertEquals(80, call("getBattteyLife"));
        assertEquals(60, ((BatteryLevelDetail) call("getBattteyLifeDetail")).getBatteryLevelB());
        assertEquals("rec01", ((FileRecordInfo) call("getFileRecordParams")).fileName);
        assertEquals(2, ((ReceiverMode) call("getReceiverMode")).mode);
        assertEquals(EnumNetworkStatus.NETWORK_STATUS_CONNECTED, ((ModemDialStatus) call("getModemDialStatus")).status);
        assertEquals("RXNET", ((ReceiverWifiInfo) call("getWifiInfo")).ssid);
        assertEquals(463.125, ((RadioInfo) call("getRadioInfo")).frequency, 0);
        // the list comes with a disabled 450 MHz channel in front
        RadioChannel[] channels = ((RadioChannelArray) call("getRadioChannelList")).getmItems();
        // Two channels were sent and three come back, so the sent ones sit at indexes 1 and 2.
        assertEquals(3, channels.length);
        assertEquals(455.5, channels[1].getChannelFrq(), 0);
        assertEquals("RTCM32", ((CorsInfo) call("getCorsInfo")).mountPoint);
        // The first source is the name that follows STR in the semicolon-separated data.
        assertEquals("MP1", ((DataSourceList) call("getSourceTable")).sources.get(0));
        assertEquals(12, ((BasePower) call("getBasePower")).getBasePower());
        assertEquals("A1", ((AntennaInfo) call("getAntennaInfo")).getAntennaName());
        assertEquals(EnumWorkWay.WORK_WAY_ROVER, ((WorkModeStatus) call("getWorkModeStatus")).workWay);
        assertEquals("sw", ((SwasAccount) call("getSwasAccount")).getUserName());
        assertEquals(EnumAdaptiveWorkModeErrorCode.ADAPTIVE_WORK_MODE_STATUS_SERVER_ERROR,
                ((AdaptiveWorkModeStatus) call("getAdaptiveWorkModeStatus")).getErrorCode());

        // The binder's getters answer from the values these answers left behind, with no new line
        // sent to the peer.
        assertEquals(15, receiver.getElevMask());
        assertEquals(6, receiver.getPdopMask());
        assertEquals("I80", receiver.getReceiverInfo().getModel());
        assertEquals(80, receiver.getReceiverBatteryLevel());
        // system=70 became level A, just as rover=60 became level B above.
        assertEquals(70, receiver.getBatteryLevelDetail().getBatteryLevelA());
        assertEquals(EnumDataFrequency.DATA_FREQUENCY_1HZ, receiver.getFileRecordInfo().frequency);
        assertEquals(EnumNetworkStatus.NETWORK_STATUS_CONNECTED, receiver.getModemDialStatus().status);
        assertEquals(9600, receiver.getRadioInfo().baudrate);
        assertEquals(2, receiver.getReceiverMode().mode);
        assertEquals(EnumBasePower.BASE_POWER_EXTERNAL_POWER, receiver.getBasePower().getEnumBasePower());
        assertEquals(0.1, receiver.getAntennaInfo().getAntennaRadius(), 0);
        assertTrue(receiver.isSupportedNoneMagnetic());
        assertTrue(receiver.getIsSupportNewWorkMode());
        // newDevInfo was never sent, so that flag stays false.
        assertFalse(receiver.getIsSupportNewDevInfo());
    }

    @Test
    public void commandsOfTheCodeAndOfClientsReachTheReceiverAsLines() throws Exception {
        // With this mark the service sends a constellation command before the ready answer.
        connect(EnumSpecialMark.MODIFY_BAUDRATE);
        expect("$PSIMC,RECEIVER_CMD_SET_OUTPUT_SATELLITE_CONSTLLITION,constellation=CHC_SATELLITE_CONSTELLAION_GPS;enable=true,"
                + "constellation=CHC_SATELLITE_CONSTELLAION_BEIDOU;enable=false,constellation=CHC_SATELLITE_CONSTELLAION_QZSS;enable=false,"
                + "constellation=CHC_SATELLITE_CONSTELLAION_GLONASS;enable=true");
        handshake();
        // Queries the session sends once it is ready, expected in this order; other lines between
        // them are passed over.
        expect("$PSIMC,RECEIVER_CMD_GET_RECEIVER_INFO", "$PSIMC,RECEIVER_CMD_SET_EBUBBLE_DATA,DATA_FREQUENCY_1HZ",
                "$PSIMC,RECEIVER_CMD_SET_GNSS_POSDATA,DATA_FREQUENCY_1HZ", "$PSIMC,RECEIVER_CMD_GET_FILERECORD_STATUS",
                "$PSIMC,RECEIVER_CMD_QUERY_NONE_MAGNETIC_SET_PARAMS", "$PSIMC,RECEIVER_CMD_QUERY_RECEIVER_MODE",
                "$PSIMC,RECEIVER_CMD_QUERY_BASE_POWER", "$PSIMC,RECEIVER_CMD_GET_GNSS_NMEAOUTPUTLIST,GNSS_IO_ID_WIFI");

        // GGA off: the configurer turns it on at 5 s
        send("PSIM,1,0x800000,ioId=CHC_GNSS_IO_ID_WIFI,types=CHC_NMEA_TYPE_GPGGA,frequencies=CHC_DATA_FREQUENCY_OFF");
        expect("$PSIMC,RECEIVER_CMD_SET_GNSS_NMEADATA,2,true,NMEA_TYPE_GPGGA:DATA_FREQUENCY_5S");
        // A tilt status and a group 7 answer each draw one command.
        send("PSIM,2,0x1000000,controlStatus=1,antennaHeight=1.8,frequency=CHC_DATA_FREQUENCY_5HZ", "PSIM,7,0x8");
        expect("$PSIMC,RECEIVER_CMD_SET_START_NONE_MAGNETIC_TILT,1.8,DATA_FREQUENCY_5HZ",
                "$PSIMC,RECEIVER_CMD_SET_RECEIVER_NET_DATA_SEND_ACK,false");

        // The broadcast carries the command's ordinal and its data; idling the main looper
        // delivers it.
        app.sendBroadcast(new Intent("com.cyroto.gnssserver.COMMAND")
                .putExtra("cmd", EnumReceiverCmd.MSG_RECEIVER_CMD__SET_GNSS_ELEVMASK.ordinal()).putExtra("data", 15));
        shadowOf(Looper.getMainLooper()).idle();
        expect("$PSIMC,MSG_RECEIVER_CMD__SET_GNSS_ELEVMASK,15");
        // A structured parameter goes out as its fields' values, a nested one's too; null ones are left out.
        AdaptiveRoverParams params = new AdaptiveRoverParams();
        params.setSn("SN1");
        RadioInfo radio = new RadioInfo();
        radio.frequency = 463.125;
        radio.protocol = EnumRadioProtocol.RADIO_PROTOCOL_CHC;
        radio.satelProperty = new RadioAdvanceProperty();
        radio.satelProperty.fecEnable = true;
        params.setRadioInfo(radio);
        app.sendBroadcast(new Intent("com.cyroto.gnssserver.COMMAND")
                .putExtra("cmd", EnumReceiverCmd.RECEIVER_CMD_SET_ADAPTIVE_WORKMODE_ROVER.ordinal()).putExtra("data", params));
        shadowOf(Looper.getMainLooper()).idle();
        expect("$PSIMC,RECEIVER_CMD_SET_ADAPTIVE_WORKMODE_ROVER,mSn=SN1;mHasParam=false;mRadioInfo.baudrate=0;"
                + "mRadioInfo.frequency=463.125;mRadioInfo.power=0;mRadioInfo.protocol=RADIO_PROTOCOL_CHC;mRadioInfo.stepper=0.0;"
                + "mRadioInfo.satelProperty.fecEnable=true;mRadioInfo.satelProperty.sensitivity=0;mRadioInfo.satelProperty.callsign=false");
        // Raw bytes for the receiver go out as written, not wrapped in $PSIMC; readLine has
        // already removed the CR LF.
        receiver.sendCmdToOem("$OEM,LOG,GPGGA\r\n".getBytes());
        expect("$OEM,LOG,GPGGA");
    }

    @Test
    public void binderCallsWorkOnWhatTheyAreGiven() throws Exception {
        connect(EnumSpecialMark.NONE);
        handshake();
        File record = new File(app.getFilesDir(), "stop-and-go.dat");
        // Starting a record with true also turns on stop-and-go.
        assertTrue(receiver.startFileRecord(true, record.getPath()));
        assertTrue(receiver.isStartPdaStopAndGo());
        PpkRecordFileHeaderInfo header = new PpkRecordFileHeaderInfo();
        header.pointName = "P1";
        header.antennaHeight = 1.8;
        assertTrue(receiver.writeFileHeader(header));
        send("PSIM,1,0,types=CHC_NMEA_TYPE_GPGSV;CHC_NMEA_TYPE_GPGGA,frequencies=CHC_DATA_FREQUENCY_5S;CHC_DATA_FREQUENCY_1HZ",
                "PSIM,1,0x4,elevMask=15");
        // Waiting for the callback of the second answer gives the first answer time to reach the
        // record file.
        call("getGnssElevmask");
        String recorded = new String(Files.readAllBytes(record.toPath()));
        // The header's fields are joined with ; and end with CR LF, and the received lines follow
        // as they came.
        assertTrue(recorded, recorded.startsWith("antennaHeight=1.8;pointName=P1\r\n$PSIM,1,0,types="));
        assertEquals(Arrays.asList(EnumNmeaType.NMEA_TYPE_GPGSV, EnumNmeaType.NMEA_TYPE_GPGGA),
                receiver.getGnssSupportedTypes().getNmeaTypes());
        // OFF is put first, and the rates follow as 1HZ then 5S, not in the order they were sent.
        assertArrayEquals(new EnumDataFrequency[]{EnumDataFrequency.DATA_FREQUENCY_OFF, EnumDataFrequency.DATA_FREQUENCY_1HZ,
                EnumDataFrequency.DATA_FREQUENCY_5S}, receiver.getGnssSupportedFreqs().getDataFrequencies());
        assertFalse(receiver.setFeature("en"));
        assertEquals(EnumPdaDiffStatus.UN_LOGIN, receiver.getPdaDiffStatus().getEnumPdaDiffStatue());

        // Three frames in one buffer, so the splitter has to find each boundary.
        ByteArrayOutputStream rtcm = new ByteArrayOutputStream();
        // Each frame starts with a 12-bit message number; the assertions below show the scaling,
        // with 1234 read back as 1.234 and 500000000 as 500000.0.
        rtcm.write(frame(1021, 12, 0, 106, 1234, 23, 0, 271));
        rtcm.write(frame(1023, 12, 2, 10, 7200, 21, 0, 535));
        // Widths up to 36 bits need long values, and negative values are written as two's
        // complement within their width.
        rtcm.write(frame(1025, 12, 1, 8, 2, 6, 2727272727L, 34, -909090909L, 35, 700000, 30,
                500000000L, 36, -1000, 35));
        TransmissionInfo[] frames = receiver.getTransmissionInfoList(rtcm.toByteArray()).getInfos();
        assertEquals(3, frames.length);
        TransformInfo transform = new TransformInfo();
        receiver.parseRtcm3DataType1021(frames[0], transform);
        assertEquals(1.234, transform.dx, 1e-9);
        GeoidModelInfo geoid = new GeoidModelInfo();
        receiver.parseRtcm3DataType1023(frames[1], geoid);
        assertEquals(1.0, geoid.latOrigin, 1e-9);
        ProjectionInfo projection = new ProjectionInfo();
        receiver.parseRtcm3DataType1025(frames[2], projection);
        assertEquals(500000.0, projection.falseEasting, 1e-9);
    }

    /** An RTCM 3 frame of the given value/width pairs, with its CRC-24Q. */
    private static byte[] frame(long... fields) {
        // Total payload bits over every width; for the 1021 frame that is 12 + 106 + 23 + 271 =
        // 412.
        int bits = 0;
        for (int i = 1; i < fields.length; i += 2) bits += fields[i];
        // The payload is rounded up to whole bytes, plus 3 header bytes and 3 CRC bytes: 412 bits
        // give 52 + 6 = 58 bytes.
        byte[] f = new byte[(bits + 7) / 8 + 6];
        // Bit positions start after the three header bytes.
        int pos = 24;
        for (int i = 0; i < fields.length; i += 2) {
            // Bits go out most significant first. >> on a negative long keeps the sign, so the low
            // width bits are its two's complement, as for -1000 in 35 bits.
            for (int k = (int) fields[i + 1] - 1; k >= 0; k--, pos++) {
                if ((fields[i] >> k & 1) != 0) f[pos >> 3] |= 0x80 >> (pos & 7);
            }
        }
        // The payload length, 52 in the example, is stored high byte then low byte after the 0xD3
        // preamble.
        int length = f.length - 6;
        f[0] = (byte) 0xD3;
        f[1] = (byte) (length >> 8);
        f[2] = (byte) length;
        int crc = 0;
        // A bitwise CRC over preamble, length and payload, starting from 0. The constant includes
        // the x^24 bit, so one XOR both clears the overflow and applies the reduction.
        for (int i = 0; i < 3 + length; i++) {
            crc ^= (f[i] & 0xFF) << 16;
            for (int k = 0; k < 8; k++) {
                crc <<= 1;
                if ((crc & 0x1000000) != 0) crc ^= 0x1864CFB;
            }
        }
        // The 24-bit CRC is appended high byte first.
        f[3 + length] = (byte) (crc >> 16);
        f[4 + length] = (byte) (crc >> 8);
        f[5 + length] = (byte) crc;
        return f;
    }

    /**
     * Collects pages 1 to count of the named NETDATA command into one ref, using the receiver
     * handle the session holds, which disconnect clears.
     */
    private static CHC_CMD[] pages(String name, int count) {
        CHC_CMDRef out = new CHC_CMDRef();
        for (int page = 1; page <= count; page++) {
            CHC_Receiver.CHCGetCmd(ReceiverManager.getInstance().getReceiverRef(), out, "NETDATA", name, page);
        }
        return out.getCmds();
    }

    /**
     * Only the request id is set, cut to a short.
     */
    private static HttpDataRequest request(int id, EnumHttpConnectionLevel level) {
        HttpData data = new HttpData();
        data.setRequesId((short) id);
        return new HttpDataRequest(data, level);
    }

    /**
     * Takes the next result callback and checks its code and id, so results must be checked in the
     * order they arrive.
     */
    private HttpData result(HttpDataResultCode code, int id) throws InterruptedException {
        HttpDataResponse response = (HttpDataResponse) call("getHttpDataResult");
        assertEquals(code, response.getResultCode());
        assertEquals(id, response.getHttpData().getRequesId());
        return response.getHttpData();
    }

    @Test
    public void netRequestsGoPageByPageOnAcksHigherLevelsFirstAndEachResultReachesTheClient() throws Exception {
        connect(EnumSpecialMark.NONE);
        handshake();
        HttpDataManager net = HttpDataManager.getInstance();
        net.submit(pages("A", 2), request(1, EnumHttpConnectionLevel.LOW));
        // A page goes out and the ack's result decides the next one: result=1 brings page 1 again,
        // result=0 moves on to page 2.
        expect("$PSIMC,NETDATA,A,1");
        send("PSIM,7,0x10,request_id=1,result=1");
        expect("$PSIMC,NETDATA,A,1");
        send("PSIM,7,0x10,request_id=1,result=0");
        expect("$PSIMC,NETDATA,A,2");

        // a higher level ends the running request and goes out at once; a waiting lower one is ended too
        net.submit(pages("B", 1), request(2, EnumHttpConnectionLevel.HIGH));
        // The running low request 1 is reported ended before the high request's first page goes
        // out.
        result(HttpDataResultCode.END_BY_HIGHER_LEVEL, 1);
        expect("$PSIMC,NETDATA,B,1");
        // Request 3 waits behind the running high request 2.
        net.submit(pages("C", 1), request(3, EnumHttpConnectionLevel.MEDIUM));
        // five medium requests wait at most; a sixth is refused with an answer
        for (int id = 7; id <= 11; id++) {
            net.submit(pages("M", 1), request(id, EnumHttpConnectionLevel.MEDIUM));
        }
        // Request 3 and ids 7 to 10 make five waiting, so 11, the sixth, is cancelled at once.
        result(HttpDataResultCode.CANCEL_HTTP_DATA, 11);
        // A second high request does not end the running one of the same level, but it does end
        // every waiting medium one: 3, then 7 to 10.
        net.submit(pages("D", 1), request(4, EnumHttpConnectionLevel.HIGH));
        result(HttpDataResultCode.END_BY_HIGHER_LEVEL, 3);
        for (int id = 7; id <= 10; id++) {
            result(HttpDataResultCode.END_BY_HIGHER_LEVEL, id);
        }
        // Request 2's last ack and its HTTP answer finish it with success, and only then does
        // request 4 go out.
        send("PSIM,7,0x10,request_id=2,result=0", "PSIM,7,0x4,requesId=2,data=HTTP/1.1 200 OK,net_status=0");
        assertEquals("HTTP/1.1 200 OK", result(HttpDataResultCode.SUCCESS, 2).getData());
        expect("$PSIMC,NETDATA,D,1");

        // A received-data event for id 4 cancels that request while it runs.
        GnssToolApp.BUS.post(new ReceivedDataEvent((short) 4));
        result(HttpDataResultCode.CANCEL_HTTP_DATA, 4);
        net.submit(pages("E", 1), request(5, EnumHttpConnectionLevel.LOW));
        // Five sends of the same page, each answered with result=1; after the fifth, the request
        // ends with the consecutive-failures code.
        for (int i = 0; i < 5; i++) {
            expect("$PSIMC,NETDATA,E,1");
            send("PSIM,7,0x10,request_id=5,result=1");
        }
        result(HttpDataResultCode.THREE_CONSECUTIVE_FAILURES, 5);
        net.submit(pages("F", 1), request(6, EnumHttpConnectionLevel.LOW));
        expect("$PSIMC,NETDATA,F,1");
        // A request still running at disconnect is reported with the disconnection code.
        disconnect();
        result(HttpDataResultCode.DEVICE_DISCONNECTION, 6);
    }

    /** The monitor reads the clock that Robolectric keeps, so minutes pass without waiting. */
    @Test
    @Config(instrumentedPackages = "com.cyroto.gnssserver.receiver.BasePowerMonitor")
    public void basePowerIsAskedAgainWhenTheFixHasBeenSilentTooLong() throws Exception {
        connect(EnumSpecialMark.NONE);
        handshake();
        // A base power query follows the handshake.
        expect("$PSIMC,RECEIVER_CMD_QUERY_BASE_POWER");
        send("PSIM,6,0x1,powerMod=CHC_BASE_POWER_EXTERNAL_POWER,voltBatt=12",
                "GPGGA,092750.00,5321.6802,N,00630.3372,W,4,08,1.03,61.7,M,55.2,M,1.0,0001", "PSIM,1,0x4,elevMask=15");
        // Waiting for the callback of the last line sent gives the power answer and the fix before
        // it time to be handled.
        call("getGnssElevmask");
        // Listening since the session began, before its first keep-alive tick.
        BasePowerMonitor monitor = BasePowerMonitor.getInstance();
        monitor.checkBasePower();
        // Drains the commands until none comes for 500 ms, checking that none of them is a base
        // power query.
        for (String line; (line = commands.poll(500, MILLISECONDS)) != null; ) {
            assertFalse(line.equals("$PSIMC,RECEIVER_CMD_QUERY_BASE_POWER"));
        }
        // Moves the clock on by five minutes, so the next check finds the fix silent for too long
        // and asks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        monitor.checkBasePower();
        expect("$PSIMC,RECEIVER_CMD_QUERY_BASE_POWER");
    }
}
