/*
 * Drives a GNSS receiver through a native SDK. initSdk builds the receiver handle and sends its
 * init commands. Raw bytes from the connection are queued to a background parse thread, and each
 * parsed message becomes position, DOP and satellite events on the service bus. SDK calls on
 * receiverRef in the parse loop, the keep-alive timer and askForMoreData are made while holding
 * lock. gnssInfo gathers the latest fields from messages and is copied into snapshotInfo before it
 * is published. initSdk must run before any data is accepted; uninitSdk clears that state and
 * stops the parse thread.
 */
package com.cyroto.gnssserver.receiver;

import android.text.TextUtils;

import com.velviro.gnss.sdk.CHC_CMD;
import com.velviro.gnss.sdk.CHC_CMDRef;
import com.velviro.gnss.sdk.CHC_COMMUNICATION_TYPE;
import com.velviro.gnss.sdk.CHC_Course;
import com.velviro.gnss.sdk.CHC_DopsInfo;
import com.velviro.gnss.sdk.CHC_MESSAGE_TYPE;
import com.velviro.gnss.sdk.CHC_MessageInfo;
import com.velviro.gnss.sdk.CHC_OEM_TYPE;
import com.velviro.gnss.sdk.CHC_Position;
import com.velviro.gnss.sdk.CHC_RECEIVER_TYPE;
import com.velviro.gnss.sdk.CHC_Receiver;
import com.velviro.gnss.sdk.CHC_ReceiverRef;
import com.velviro.gnss.sdk.CHC_SATELLITE_CONSTELLAION;
import com.velviro.gnss.sdk.CHC_SOLVE_STATUS;
import com.velviro.gnss.sdk.CHC_SatelliteInfo;
import com.velviro.gnss.sdk.CHC_SatelliteInfoArray;
import com.velviro.gnss.sdk.CHC_SatelliteNumber;
import com.velviro.gnss.sdk.CHC_SatellitePosition;
import com.velviro.gnss.sdk.CHC_Time;
import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.EmFuncCfg;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.event.ConnectStateEvent;
import com.cyroto.gnssserver.event.ConnectedEvent;
import com.cyroto.gnssserver.event.ConnectionStateEvent;
import com.cyroto.gnssserver.event.DataReceivedEvent;
import com.cyroto.gnssserver.event.DisconnectEvent;
import com.cyroto.gnssserver.event.GnssInfoEvent;
import com.cyroto.gnssserver.event.ServiceStatusEvent;
import com.cyroto.gnssserver.event.command.EbubbleDataCmdEvent;
import com.cyroto.gnssserver.event.command.PosDataCmdEvent;
import com.cyroto.gnssserver.event.command.ReceiverCmdEvent;
import com.cyroto.gnssserver.event.receiver.ConstellationEvent;
import com.cyroto.gnssserver.event.receiver.DopsEvent;
import com.cyroto.gnssserver.event.receiver.PositionEvent;
import com.cyroto.gnssserver.event.receiver.SatelliteInfosEvent;
import com.cyroto.gnssserver.event.receiver.SatelliteUsedNumsEvent;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.data.GnssEnums;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumDeviceProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.Course;
import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;
import com.cyroto.gnssserver.util.FileUtils;
import com.cyroto.gnssserver.queue.ConnectManager;
import com.cyroto.gnssserver.receiver.convert.CmdConverter;
import com.cyroto.gnssserver.storage.AppPaths;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 负责SDK 初始化,卸载，重置SDK，处理数据解析，读取数据，处理接收消息，保活接收机，初始化完成发送命令
 */
public class ReceiverManager {

    /**
     * Lazily created single instance handed out by getInstance.
     */
    private static ReceiverManager instance;
    /**
     * Checked by onReceiveData, the parse thread and the keep-alive timer; while false, incoming
     * bytes are dropped and no parsing or keep-alive requests happen.
     */
    boolean sdkInited = false;
    private CHC_ReceiverRef receiverRef;
    private DeviceInfo deviceInfo;
    private String sdkPath;
    private CHC_RECEIVER_TYPE receiverType = CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_DIRECT_PDA;
    private CHC_OEM_TYPE oemType = CHC_OEM_TYPE.CHC_OEM_TYPE_AUTO;
    public ParseThread parseThread;
    /**
     * Working record filled in piece by piece by handleMessage and updateSatellites; replaced with
     * an empty one on connection events and after a data timeout.
     */
    GnssInfo gnssInfo = new GnssInfo();
    /**
     * Same object reused for every GnssInfoEvent; copyGnssInfo overwrites its fields before each
     * post, so a subscriber that keeps it sees later values.
     */
    GnssInfo snapshotInfo = new GnssInfo();
    /**
     * Parsed leniently, so the unpadded date string built in handleMessage is accepted, and it is
     * read in the device's default time zone.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
    Date gpsDate = new Date();
    /**
     * Upper bound on hRMS for publishing; a snapshot with hRMS 25 is dropped, one with hRMS 20 is
     * posted.
     */
    private final double maxHorizontalRms = 20;
    private Timer keepAliveTimer;
    /**
     * Bytes counted since the last askForMoreData. Starting at the limit rather than 0 makes the
     * second data packet trigger a request: the first packet pushes the count past 8250 and the
     * next one resets it.
     */
    private int byteCount = 0x203A;//8250
    private final int byteCountLimit = 0x203A;//8250
    /**
     * Also gates askForMoreData, so stopKeepAlive stops the byte-count-triggered requests in
     * onReceiveData as well as the timer.
     */
    private boolean keepAliveEnabled = true;
    /**
     * Monitor that serialises every use of receiverRef across the parse thread, the timer task,
     * askForMoreData and uninitSdk; getLock hands it out to other classes.
     */
    private final Object lock = new Object();
    /**
     * Compared against the current time in parseReceiverData; it may lie in the future right after
     * resetDataTimeout.
     */
    private long lastDataTime;//最近一次收到数据的时间
    /**
     * Enables both the no-data timeout check and position publishing in parseReceiverData.
     */
    private boolean dataWatch = false;
    /**
     * Private, so getInstance is the only way to create it; the bus registrations made here are
     * never undone in this class, so the subscriptions last as long as the instance.
     */
    private ReceiverManager() {
        GnssToolApp.BUS.register(this);
        // ConnectedEvent and DisconnectEvent are posted on the clients' bus.
        GnssService.BUS.register(this);
    }

    /**
     * Double-checked creation: the unsynchronised check skips the monitor once the instance
     * exists, and the inner check stops two threads that raced past the first one from creating
     * two instances.
     */
    public static ReceiverManager getInstance() {
        if (instance == null) {
            synchronized (ReceiverManager.class) {
                if (instance == null) {
                    instance = new ReceiverManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when the receiver handle was created and its init commands were sent. On
     * any failure it returns false, and if an unexpected exception occurs it tears down through
     * uninitSdk. Calling it again while initialised first releases the previous handle.
     */
    public boolean initSdk(DeviceInfo info) {
        try {
            if (sdkInited) {
                uninitSdk();
            }
            // Sub-managers are reset before the new device is applied, so no state from a previous
            // receiver survives.
            resetManagers();
            deviceInfo = info;
            receiverType = CmdConverter.toReceiverType(deviceInfo);
            oemType = CmdConverter.toOemType(deviceInfo);
            // Fails early if the features directory is missing, before any native object is
            // created.
            String sdkPath = getSdkPath();
            if (!FileUtils.checkDir(sdkPath)) {
                return false;
            }
            Bx2Configurer.getInstance().applyDeviceInfo(deviceInfo);
            receiverRef = new CHC_ReceiverRef(sdkPath, receiverType, oemType);
            CHC_CMDRef cmdRef = new CHC_CMDRef();
            try {
                // Direct types get the full receiver init command set. Other types are first
                // switched to indirect communication and only get a connection init; their
                // receiver init happens later in handleMessage, when the SDK reports a system
                // message with bit 4096.
                if (CmdConverter.isDirectReceiverType(this.receiverType)) {
                    int ret = CHC_Receiver.CHCGetCmdInitReceiver(receiverRef, cmdRef);
                    if (ret != 0) {
                        cmdRef.delete();
                        return false;
                    }
                } else {
                    CHC_Receiver.CHCGetCmdUpdateCommunicationType(receiverRef, CHC_COMMUNICATION_TYPE.CHC_COMMUNICATION_TYPE_INDIRECT, cmdRef);
                    int ret1 = CHC_Receiver.CHCGetCmdInitConnection(receiverRef, cmdRef);
                    // This branch treats only negative results as failure, while the direct branch
                    // rejects any non-zero result.
                    if (ret1 < 0) {
                        cmdRef.delete();
                        return false;
                    }
                }
            } catch (Exception e) {
                cmdRef.delete();
                LogWrapper.e("initSdk: Exception");
                LogWrapper.printException(e);
                return false;
            }
            // The commands are copied out and queued for sending before cmdRef is deleted, because
            // they must be read while the native object still exists.
            CHC_CMD[] cmds = cmdRef.getCmds();
            handleCommands(cmds);
            cmdRef.delete();
            // Set only after the init commands are queued; ConstellationConfigurer then runs with
            // the SDK marked ready.
            sdkInited = true;
            ConstellationConfigurer.getInstance().applyDeviceInfo(deviceInfo);
            // Starts the no-data watch with a grace period, then the 10-second keep-alive timer.
            resetDataTimeout();
            startKeepAlive();
        } catch (Exception e) {
            LogWrapper.printException(e);
            uninitSdk();
            return false;
        }
        return true;
    }


    /**
     * Resets the query manager and the RTCM3 handler; BasePowerMonitor is only fetched, which
     * creates its instance if none exists yet.
     */
    private void resetManagers() {
        ReceiverQueryManager.getInstance().init();
        Rtcm3Handler.getInstance().reset();
        BasePowerMonitor.getInstance();
    }

    /**
     * Does nothing if the SDK is not initialised. The keep-alive timer is not cancelled here; its
     * task returns early once sdkInited is false.
     */
    public void uninitSdk() {
        try {
            if (!sdkInited) {
                return;
            }
            // Cleared before the handle is deleted, so the parse thread and the timer stop using
            // it as soon as they next check.
            sdkInited = false;
            // The handle is deleted under the lock so that no CHCReceiveData or CHCParseData call
            // can be running on it at that moment.
            synchronized (lock) {
                if (receiverRef != null) {
                    receiverRef.delete();
                    receiverRef = null;
                }
            }
            receiverType = CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_DIRECT_PDA;
            oemType = CHC_OEM_TYPE.CHC_OEM_TYPE_AUTO;
            // Only a live parse thread is stopped; it leaves its loop after at most one more parse
            // pass and a 100 ms sleep, and any bytes still in its queue are discarded with it.
            if (parseThread != null && parseThread.isAlive()) {
                parseThread.stopThread();
                parseThread = null;
            }
            // Stops the no-data timeout from firing while nothing is connected.
            setDataWatch(false);
            LogWrapper.d("uninit SDK");
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    public CHC_RECEIVER_TYPE getReceiverType() {
        return this.receiverType;
    }

    /**
     * A language chosen through setLanguage is kept; until then the feature switch picks it.
     */
    public String getSdkPath() {
        // The path is cached after the first call, so later changes to the feature switch have no
        // effect.
        if (this.sdkPath != null) {
            return this.sdkPath;
        }
        if (EmFuncCfg.EN_FEATURES_HCC.isEnable()) {
            this.sdkPath = AppPaths.getFeaturesEnFile();
        } else {
            this.sdkPath = AppPaths.getFeaturesFile();
        }
        return this.sdkPath;
    }

    /**
     * Returns false while the SDK is initialised, for an empty value, and for any code other than
     * "zh" or "en"; in those cases the cached path is left as it is.
     */
    public boolean setLanguage(String lang) {
        boolean ret = false;
        if (sdkInited || TextUtils.isEmpty(lang)) {
            return false;
        }
        if ("zh".equals(lang)) {
            this.sdkPath = AppPaths.getFeaturesFile();
            ret = true;
        }else if ("en".equals(lang)) {
            this.sdkPath = AppPaths.getFeaturesEnFile();
            ret = true;
        }
        return ret;
    }


    /**
     * Gives other classes the same monitor that guards receiverRef here, so their SDK calls do not
     * overlap with parsing.
     */
    public Object getLock() {
        return this.lock;
    }


    public CHC_ReceiverRef getReceiverRef() {
        return this.receiverRef;
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    /**
     * Builds a handle with the default features file and default receiver and OEM types, whatever
     * language or device was set. It does so without taking the lock and without changing
     * sdkInited.
     */
    public void resetReceiverRef() {
        this.receiverRef = new CHC_ReceiverRef(AppPaths.getFeaturesFile(), CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_DIRECT_PDA, CHC_OEM_TYPE.CHC_OEM_TYPE_AUTO);
    }


    /**
     * Called on a background bus thread for each chunk of connection data. It does the byte-count
     * bookkeeping and queues the chunk; parsing happens on the parse thread.
     */
    public void onReceiveData(byte[] data) {
        if (data == null) {
            return;
        }
        try {
            if (!sdkInited) {
                return;
            }
            // Once more than 8250 bytes have been counted, the counter restarts at 0 and the
            // receiver is asked for more data. The bytes of the chunk that triggers the reset are
            // not counted.
            if (byteCount > byteCountLimit) {
                byteCount = 0;
                askForMoreData();
            } else {
                byteCount += data.length;
            }
            // The parse thread is (re)started lazily, so a thread that exited after a parse error
            // is replaced by the next incoming chunk.
            if (parseThread == null || !parseThread.isAlive()) {
                LogWrapper.d("threadParseData err");
                parseThread = new ParseThread("---ThreadParseData---", true);
                parseThread.start();
            }
            parseThread.enqueue(data);
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    public void setDataWatch(boolean dataWatch) {
        this.dataWatch = dataWatch;
    }

    /**
     * Setting lastDataTime 10 s ahead delays the first timeout. With init at t = 0, lastDataTime
     * is 10000, and the check in parseReceiverData fires only once now − 10000 > 10000, that is
     * after t = 20 s without data.
     */
    private void resetDataTimeout(){
        //无数据超时判断推迟10秒开始
        lastDataTime = System.currentTimeMillis() + 10000;
        setDataWatch(true);
    }

    /**
     * Daemon worker that moves queued chunks into the SDK and runs parseReceiverData whenever the
     * queue is empty, so incoming data is always fed in before parsing.
     */
    public class ParseThread extends Thread {

        /**
         * Filled by onReceiveData on the bus thread and emptied here; both sides also lock on it
         * so that the size check and the removal happen as one step.
         */
        final Vector<byte[]> queue = new Vector<>();
        private boolean running = true;

        public ParseThread(String name, boolean daemon) {
            super(name);
            setDaemon(daemon);
        }

        public void enqueue(byte[] data) {
            synchronized (queue) {
                queue.add(data);
            }
        }

        /**
         * Only sets a flag; the thread notices it on its next loop and exits after one more parse
         * pass and sleep.
         */
        public void stopThread() {
            running = false;
        }

        @Override
        public void run() {
            try {
                // Each pass feeds at most one chunk and loops again at once while chunks remain.
                // Parsing and the 100 ms sleep happen only when the queue is empty or the thread
                // is stopping.
                while (true) {
                    //取出队列中的数据包交给SDK
                    if (running) {
                        byte[] data = null;
                        boolean hasData;
                        synchronized (queue) {
                            hasData = queue.size() > 0;
                            if (hasData) {
                                data = queue.remove(0);
                            }
                        }
                        if (hasData) {
                            // sdkInited is checked again because uninitSdk may have run since the
                            // chunk was queued; receiverRef is checked inside the lock for the
                            // same reason.
                            if (running && data != null && sdkInited) {
                                try {
                                    synchronized (lock) {
                                        if (receiverRef != null) {
                                            CHC_Receiver.CHCReceiveData(receiverRef, data);
                                        }
                                    }
                                } catch (Exception e) {
                                    LogWrapper.e("ThreadParseData:CHCReceiveData" + e.getMessage());
                                    LogWrapper.printException(e);
                                }
                            }
                            continue;
                        }
                    }
                    // When parsing throws, the thread ends; onReceiveData starts a new one on the
                    // next chunk.
                    try {
                        //解析已接收的数据
                        parseReceiverData();
                    } catch (Exception e) {
                        LogWrapper.e("ReceiverManager ThreadParseData:CHCParseData err");
                        LogWrapper.printException(e);
                        return;
                    }
                    try {
                        // Interruption is logged and ignored; only the running flag ends the loop.
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        LogWrapper.printException(e);
                    }
                    if (!running) {
                        return;
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            }
        }
    }

    /**
     * Runs on the parse thread. In order it checks the no-data timeout, drains every message the
     * SDK can parse, then publishes the accumulated position if data is flowing and the receiver
     * is not expired. Demo connections skip all of this.
     */
    private void parseReceiverData() {
        if (ConnectSetting.getConnectionType() == GnssEnums.ConnectionWay.CONNECTION_DEMON)
            return;
        // The watch is cleared here and set again by the next parsed message, so the reset and the
        // ServiceStatusEvent come once for each silence.
        if (dataWatch && (System.currentTimeMillis() - this.lastDataTime) > 10000) {
            //超过10秒没有接收到数据
            setDataWatch(false);
            resetGnssInfo();
            GnssService.BUS.post(new ServiceStatusEvent(ConnectSetting.getConnectionType().getEnglishName(),10,null));
            LogWrapper.d("Wait 10 seconds, there is no data！");
        }
        // Each positive CHCParseData result means one message is ready. Handling it refreshes
        // lastDataTime and re-arms the watch, so any successfully parsed message counts as live
        // data.
        synchronized (lock) {
            while (sdkInited && receiverRef != null) {
                if (CHC_Receiver.CHCParseData(receiverRef) > 0) {
                    handleMessage();
                    setDataWatch(true);
                    lastDataTime = System.currentTimeMillis();
                    continue;
                }
                break;
            }
        }
        //接收机过期时不发布位置
        if (sdkInited && dataWatch) {
            if (isReceiverExpired()) {
                return;
            }
            publishPosition();
        }
    }

    /**
     * True only when receiver info and its expiry date are both present and the date reports
     * expiry; missing info counts as not expired.
     */
    boolean isReceiverExpired() {
        return ReceiverService.getInstance().getReceiverInfo() != null && ReceiverService.getInstance().getReceiverInfo().getExpireDate() != null
                && ReceiverService.getInstance().getReceiverInfo().getExpireDate().getExpire();
    }

    /**
     * Replaces any existing timer. The daemon timer first runs 10 s after the start, then every 10
     * s, and re-enables askForMoreData.
     */
    public void startKeepAlive() {
        this.keepAliveEnabled = true;
        if (keepAliveTimer != null) {
            keepAliveTimer.cancel();
            keepAliveTimer = null;
        }
        keepAliveTimer = new Timer("--Keeplive of SDK！--", true);
        keepAliveTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // The whole batch runs under lock, so it cannot overlap with parsing or with
                    // uninitSdk deleting the handle.
                    synchronized (lock) {
                        if (!sdkInited || receiverType == null || receiverRef == null) {
                            return;
                        }
                        // Devices using the LOCAL protocol get no keep-alive requests.
                        if (deviceInfo == null || deviceInfo.getDevProtocol() == EnumDeviceProtocol.LOCAL) {
                            return;
                        }

                        // Besides asking for more data, each tick refreshes receiver info, modem
                        // dial status, battery, file-record status and parameters, and the
                        // position data rate. It queries non-magnetic parameters only when the
                        // receiver supports them and finishes with the base power check.
                        askForMoreData();
                        GnssToolApp.BUS.post(new ReceiverCmdEvent(EnumReceiverCmd.RECEIVER_CMD_GET_RECEIVER_INFO));
                        GnssToolApp.BUS.post(new ReceiverCmdEvent(EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_DIAL_STATUS));
                        GnssToolApp.BUS.post(new ReceiverCmdEvent(EnumReceiverCmd.RECEIVER_CMD_GET_BATTERYLIFE));
                        GnssToolApp.BUS.post(new ReceiverCmdEvent(EnumReceiverCmd.RECEIVER_CMD_GET_FILERECORD_STATUS));
                        GnssToolApp.BUS.post(new ReceiverCmdEvent(EnumReceiverCmd.RECEIVER_CMD_GET_FILERECORD_PARAM));
                        queryPosDataFrequency();
                        if (ReceiverService.getInstance().isSupportedNoneMagnetic()) {
                            requestNoneMagneticParams();
                        }
                        BasePowerMonitor.getInstance().checkBasePower();
                    }
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            }
        }, 10 * 1000, 10 * 1000);
    }

    /**
     * Only CHC-type receivers get this request, and only while keep-alive is enabled. The commands
     * the SDK builds are queued for sending before cmdRef is freed.
     */
    private void askForMoreData() {
        if (receiverType == CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_CHC) {
            if (!keepAliveEnabled) {
                return;
            }
            // Entering the lock again is fine when called from the timer task, which already holds
            // it, because Java monitors are reentrant.
            synchronized (lock) {
                CHC_CMDRef cmdRef = new CHC_CMDRef();
                CHC_Receiver.CHCAskForMoreData(receiverRef, (short) 1, cmdRef);
                CHC_CMD[] cmds = cmdRef.getCmds();
                handleCommands(cmds);
                cmdRef.delete();
            }
        }
    }

    public void requestNoneMagneticParams() {
        GnssToolApp.BUS.post(new ReceiverCmdEvent(EnumReceiverCmd.RECEIVER_CMD_QUERY_NONE_MAGNETIC_SET_PARAMS));
    }

    /**
     * Cancels the timer and also blocks the byte-count-triggered requests, until startKeepAlive is
     * called.
     */
    public void stopKeepAlive() {
        this.keepAliveEnabled = false;
        if (keepAliveTimer != null) {
            keepAliveTimer.cancel();
            keepAliveTimer = null;
        }
    }

    private void queryPosDataFrequency() {
        GnssToolApp.BUS.post(new ReceiverCmdEvent(EnumReceiverCmd.RECEIVER_CMD_QUERY_POS_DATA_FREQUENCY));
    }

    /**
     * Posted once per receiver initialisation from handleMessage: it requests receiver info and 1
     * Hz e-bubble and position data, then file-record status, non-magnetic parameters, receiver
     * mode and base power.
     */
    private void sendInitCommands() {
        GnssToolApp.BUS.post(new ReceiverCmdEvent(EnumReceiverCmd.RECEIVER_CMD_GET_RECEIVER_INFO));
        GnssToolApp.BUS.post(new EbubbleDataCmdEvent(EnumReceiverCmd.RECEIVER_CMD_SET_EBUBBLE_DATA, EnumDataFrequency.DATA_FREQUENCY_1HZ));
        GnssToolApp.BUS.post(new PosDataCmdEvent(EnumReceiverCmd.RECEIVER_CMD_SET_GNSS_POSDATA, EnumDataFrequency.DATA_FREQUENCY_1HZ));
        GnssToolApp.BUS.post(new ReceiverCmdEvent(EnumReceiverCmd.RECEIVER_CMD_GET_FILERECORD_STATUS));
        requestNoneMagneticParams();
        GnssToolApp.BUS.post(new ReceiverCmdEvent(EnumReceiverCmd.RECEIVER_CMD_QUERY_RECEIVER_MODE));
        GnssToolApp.BUS.post(new ReceiverCmdEvent(EnumReceiverCmd.RECEIVER_CMD_QUERY_BASE_POWER));
    }

    public void notifyInitDone() {
        NmeaGgaConfigurer.getInstance().onConnected();
    }

    /**
     * 处理SDK解析出的一条消息
     */
    private void handleMessage() {
        // msgInfo is deleted at the end of this method and before the early returns, except the
        // one for an expired receiver.
        CHC_MessageInfo msgInfo = new CHC_MessageInfo();
        // getUlmsg is a bit set: 4096 marks system initialisation, 2048 satellites, 512 position
        // and 1024 DOPs. Several bits can be set in one message, and each set bit is handled in
        // turn.
        CHC_Receiver.CHCGetMessageInfo(receiverRef, msgInfo);
        long state = msgInfo.getUlmsg();
        if (state == 0 || msgInfo.getMsgType() == CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_UNKNOWN) {
            msgInfo.delete();
            return;
        }

        // Only indirect receiver types reach this; direct types were already initialised in
        // initSdk.
        if (msgInfo.getMsgType() == CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_SYSTEM && ((state & 4096) != 0) && (!(receiverType == null || CmdConverter.isDirectReceiverType(receiverType)))) {
            //接收机初始化
            CHC_CMDRef cmdRef = new CHC_CMDRef();
            if (CHC_Receiver.CHCGetCmdInitReceiver(receiverRef, cmdRef) != 0) {
                // Failure and success are both reported through ConnectStateEvent; on failure, the
                // GNSS branches and the query-manager dispatch are skipped for this message.
                GnssToolApp.BUS.post(new ConnectStateEvent(false));
                cmdRef.delete();
                msgInfo.delete();
                return;
            }
            GnssToolApp.BUS.post(new ConnectStateEvent(true));
            CHC_CMD[] cmds1 = cmdRef.getCmds();
            handleCommands(cmds1);
            cmdRef.delete();

            // Only SMART_RTK and GNSS_RTK devices get the extra receiver-info query before the
            // common init commands.
            if (deviceInfo.getDevProtocol() == EnumDeviceProtocol.SMART_RTK
                    || deviceInfo.getDevProtocol() == EnumDeviceProtocol.GNSS_RTK) {
                ReceiverQueryManager.getInstance().queryReceiverInfo();
            }
            sendInitCommands();
            notifyInitDone();
        }


        if (msgInfo.getMsgType() == CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_GNSS) {
            if ((state & 2048) != 0) {
                updateSatellites();
            }
            if ((state & 512) != 0) {
                // When the receiver is expired, the method returns here, so the DOP branch and the
                // dispatch to ReceiverQueryManager do not run for this message.
                if (isReceiverExpired()) {
                    return;
                }
                CHC_Position position = new CHC_Position();
                CHC_Course course = new CHC_Course();
                float[] offset = new float[1];
                // The offset value comes back through a one-element array, and its single entry is
                // sent with the position event.
                CHC_Receiver.CHCGetOffsetPositionEx(receiverRef, position, course, offset);
                PositionInfo positionInfo = CmdConverter.toPositionInfo(position);
                Course courseInfo = CmdConverter.toCourse(course);
                checkSamePosition(positionInfo);

                GnssService.BUS.post(new PositionEvent(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_POSDATA, positionInfo, courseInfo, offset[0]));
                //posEvent => eventbus
                CHC_SatellitePosition sp = position.getPos();
                CHC_SOLVE_STATUS solve = position.getPos().getSolveStatus();
                // X and Y are converted with Math.toDegrees, so they are taken as radians: X
                // becomes latitude and Y becomes longitude. Z is copied as altitude unchanged.
                gnssInfo.longitude = Math.toDegrees(sp.getPos().getY());
                gnssInfo.latitude = Math.toDegrees(sp.getPos().getX());
                gnssInfo.altitude = sp.getPos().getZ();
                gnssInfo.posType = CmdConverter.toSolveStatus(solve).getValue();
                gnssInfo.hRMS = position.getPrecision().getHpre();
                gnssInfo.vRMS = position.getPrecision().getVpre();
                gnssInfo.diffAge = position.getDiffAge();
                CHC_Time chcTime = position.getTime();
                // Fields are joined without zero padding; the lenient format still reads a month
                // of 3 as March.
                String dateString = chcTime.getYear() + "-" + chcTime.getMonth() + "-" + chcTime.getDay() + "-" + chcTime.getHour() + "-" + chcTime.getMin() + "-" + chcTime.getSec();
                try {
                    timeFormat.setTimeZone(TimeZone.getDefault());
                    // If parsing fails, gpsDate keeps the previous message's value and that older
                    // time is stored.
                    gpsDate = timeFormat.parse(dateString);

                } catch (ParseException e) {
                    e.printStackTrace();
                    LogWrapper.printException(e);
                }
                // Stored as epoch milliseconds in text form.
                gnssInfo.time = gpsDate.getTime() + "";
                gnssInfo.course = course.getCourse();
                gnssInfo.speed = course.getSpeed();
                // The native time, position and course objects are freed only after every value
                // has been copied out.
                chcTime.delete();
                position.delete();
                course.delete();
            }
            if ((state & 1024) != 0) {
                CHC_DopsInfo info = new CHC_DopsInfo();
                CHC_Receiver.CHCGetGNSSDops(receiverRef, info);
                DopsInfo dops = CmdConverter.toDopsInfo(info);
                GnssService.BUS.post(new DopsEvent(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_DOPSDATA, dops));
                //dopsEvent => eventbus
                gnssInfo.hDop = info.getHDop();
                gnssInfo.pDop = info.getPDop();
                gnssInfo.vDop = info.getVDop();
                info.delete();
            }
        }
        // Every known message is passed on to the query manager with its full bit set, including
        // those already handled above.
        ReceiverQueryManager.getInstance().dispatch(msgInfo.getMsgType(), state);
        msgInfo.delete();
    }

    /**
     * The first comparison is made against an empty PositionInfo; any exception thrown while
     * comparing is caught and logged.
     */
    private PositionInfo lastPosition = new PositionInfo();
    private int sameCount = 0;

    /**
     * Logs at most 5 consecutive fixes whose X and Y equal the previous ones, provided the
     * previous fix has a non-zero GPS second. A fix that differs resets the count, and the current
     * fix always becomes the new reference.
     */
    private void checkSamePosition(PositionInfo curr) {
        try {
            if (lastPosition.getGpsTime().getSecond() != 0
                    && lastPosition.getSatellitePosition().getPosition().getX() == curr.getSatellitePosition().getPosition().getX()
                    && lastPosition.getSatellitePosition().getPosition().getY() == curr.getSatellitePosition().getPosition().getY()) {
                if (sameCount < 5) {
                    LogWrapper.e("PosInfo Same,Current Point," +
                            "X:" + curr.getSatellitePosition().getPosition().getX()
                            + ",Y:" + curr.getSatellitePosition().getPosition().getY()
                            + ",Z:" + curr.getSatellitePosition().getPosition().getZ()
                            + ",GPS Second:" + curr.getGpsTime().getSecond()
                            + "---Last Point,"
                            + "GPS Second:" + lastPosition.getGpsTime().getSecond());
                    sameCount++;
                }
            } else {
                sameCount = 0;
            }
            lastPosition = curr;
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /**
     * Combines receiver satellites with the device's own satellites from ReceiverService. Both
     * totals and the final list include the device satellites; for example, 12 receiver satellites
     * (8 used) plus 4 device ones with 3 locked gives 16 in view and 11 used.
     */
    private void updateSatellites() {
        ArrayList<SatelliteInfo> androidInfos = ReceiverService.getInstance().getSatelliteInfos();
        int[] constellation = new int[1];
        CHC_Receiver.CHCGetSatelliteConstellations(receiverRef, constellation);
        //卫星系统数量
        int constellationCount = constellation[0];
        CHC_SatelliteNumber satNumber = new CHC_SatelliteNumber();
        CHC_Receiver.CHCGetSatelliteUsedNums(receiverRef, satNumber);
        SatelliteNumber satelliteNumber = CmdConverter.toSatelliteNumber(satNumber);
        satelliteNumber.setSatNum(satelliteNumber.getSatNum() + androidInfos.size());
        satelliteNumber.setSatUsedNum(satelliteNumber.getSatUsedNum() + SatelliteUtils.countLockedSatellites(androidInfos));

        GnssService.BUS.post(new SatelliteUsedNumsEvent(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_SATELLITE_USEDNUM, satelliteNumber));

        int usedNum;
        int satNum = satelliteNumber.getSatNum();
        // With no satellites from either source, the counts and list are cleared and empty
        // constellation and satellite events are posted, so subscribers see the loss.
        if (satNum == 0) {
            gnssInfo.satelliteInfoArrayList = new ArrayList<>();
            gnssInfo.staUseCount = 0;
            gnssInfo.staCount = 0;
            GnssService.BUS.post(new ConstellationEvent(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_SATELLITE_CONSTELLATION,
                    0));
            //post => eventbus
            GnssService.BUS.post(new SatelliteInfosEvent(EnumReceiverCmd.MRECEIVER_ASW_SET_GNSS_SATELLITEDATA, new SatelliteInfo[0]));
            satNumber.delete();
            return;
        } else {
            usedNum = satelliteNumber.getSatUsedNum();
        }
        satNumber.delete();
        CHC_SatelliteInfoArray satInfoArray0 = new CHC_SatelliteInfoArray();
        // Five constellations are queried; others the SDK might report are not collected here.
        CHC_Receiver.CHCGetSatelliteInfo(receiverRef, CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GPS, satInfoArray0);
        CHC_SatelliteInfoArray satInfoArray1 = new CHC_SatelliteInfoArray();
        CHC_Receiver.CHCGetSatelliteInfo(receiverRef, CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_CAMPASE, satInfoArray1);
        CHC_SatelliteInfoArray satInfoArray2 = new CHC_SatelliteInfoArray();
        CHC_Receiver.CHCGetSatelliteInfo(receiverRef, CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GALILEO, satInfoArray2);
        CHC_SatelliteInfoArray satInfoArray3 = new CHC_SatelliteInfoArray();
        CHC_Receiver.CHCGetSatelliteInfo(receiverRef, CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GLONASS, satInfoArray3);
        CHC_SatelliteInfoArray satInfoArray4 = new CHC_SatelliteInfoArray();
        CHC_Receiver.CHCGetSatelliteInfo(receiverRef, CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_SBAS, satInfoArray4);

        CHC_SatelliteInfo[] sarray0 = satInfoArray0.getItems();
        CHC_SatelliteInfo[] sarray1 = satInfoArray1.getItems();
        CHC_SatelliteInfo[] sarray2 = satInfoArray2.getItems();
        CHC_SatelliteInfo[] sarray3 = satInfoArray3.getItems();
        CHC_SatelliteInfo[] sarray4 = satInfoArray4.getItems();

        // The constellation count is posted before the per-satellite list.
        postConstellationCount(constellationCount, sarray0, sarray1, sarray2, sarray3, sarray4);

        ArrayList<SatelliteInfo> list = new ArrayList<>();
        for (CHC_SatelliteInfo item : sarray0) {
            if (item != null) {
                list.add(CmdConverter.toSatelliteInfo(item));
            }
        }

        for (CHC_SatelliteInfo item : sarray1) {
            if (item != null) {
                list.add(CmdConverter.toSatelliteInfo(item));
            }
        }

        for (CHC_SatelliteInfo item : sarray2) {
            if (item != null) {
                list.add(CmdConverter.toSatelliteInfo(item));
            }
        }

        for (CHC_SatelliteInfo item : sarray3) {
            if (item != null) {
                list.add(CmdConverter.toSatelliteInfo(item));
            }
        }

        for (CHC_SatelliteInfo item : sarray4) {
            if (item != null) {
                list.add(CmdConverter.toSatelliteInfo(item));
            }
        }

        satInfoArray0.delete();
        satInfoArray1.delete();
        satInfoArray2.delete();
        satInfoArray3.delete();
        satInfoArray4.delete();

        // gnssInfo takes the same list object that the device satellites are added to below, so
        // its stored list also ends up holding them.
        gnssInfo.satelliteInfoArrayList = list;
        gnssInfo.staUseCount = usedNum;
        gnssInfo.staCount = satNum;

        if (androidInfos.size() > 0) {
            list.addAll(androidInfos);
        }

        //平板GNSS信息和接收机的GNSS信息
        if (list.size() > 0) {
            SatelliteInfo[] infos = new SatelliteInfo[list.size()];
            for (int i = 0; i < list.size(); i++) {
                infos[i] = list.get(i);
            }
            GnssService.BUS.post(new SatelliteInfosEvent(EnumReceiverCmd.MRECEIVER_ASW_SET_GNSS_SATELLITEDATA, infos));
        }
    }

    /**
     * Counts the non-empty constellation arrays and uses that number only when the SDK reported 0.
     * For example, a reported 0 with GPS and GLONASS filled posts 2, while a reported 3 against 2
     * filled posts 3; both mismatches are logged.
     */
    private void postConstellationCount(int reportedCount, CHC_SatelliteInfo[]... lists) {
        int nonEmptyCount = 0;
        for (CHC_SatelliteInfo[] list : lists) {
            if (list.length > 0) {
                nonEmptyCount++;
            }
        }
        if (nonEmptyCount != reportedCount) {
            if (reportedCount == 0) {
                reportedCount = nonEmptyCount;
            }
            LogWrapper.i("constellation：" + reportedCount + ",constellation2:" + nonEmptyCount);
        }
        GnssService.BUS.post(new ConstellationEvent(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_SATELLITE_CONSTELLATION, reportedCount));
    }

    /**
     * Called after 10 s without data, so that stale fields are not published later.
     */
    void resetGnssInfo() {
        this.gnssInfo = new GnssInfo();
    }

    /**
     * With no solution, DOPs and RMS are zeroed in gnssInfo itself, not only in the copy, and a
     * zero hRMS always passes the 20 limit, so no-fix states are still published.
     */
    void publishPosition() {
        if (EnumSolveStatus.valueOf(gnssInfo.posType) == EnumSolveStatus.SOLVE_STATUS_NONE) {
            gnssInfo.hDop = 0;
            gnssInfo.vDop = 0;
            gnssInfo.pDop = 0;
            gnssInfo.hRMS = 0;
            gnssInfo.vRMS = 0;
        }

        copyGnssInfo();

        if (snapshotInfo.hRMS <= maxHorizontalRms) {
            GnssService.BUS.post(new GnssInfoEvent(snapshotInfo));
        }
    }

    /**
     * Copies field by field into the reused snapshot. The satellite list is given a fresh
     * ArrayList each time, and the previous snapshot list is cleared first, so anyone still
     * holding that older list sees it emptied.
     */
    public void copyGnssInfo() {
        this.snapshotInfo.latitude = this.gnssInfo.latitude;
        this.snapshotInfo.longitude = this.gnssInfo.longitude;
        this.snapshotInfo.altitude = this.gnssInfo.altitude;
        this.snapshotInfo.east = this.gnssInfo.east;
        this.snapshotInfo.north = this.gnssInfo.north;
        this.snapshotInfo.height = this.gnssInfo.height;
        this.snapshotInfo.hDop = this.gnssInfo.hDop;
        this.snapshotInfo.vDop = this.gnssInfo.vDop;
        this.snapshotInfo.pDop = this.gnssInfo.pDop;
        this.snapshotInfo.hRMS = this.gnssInfo.hRMS;
        this.snapshotInfo.vRMS = this.gnssInfo.vRMS;
        this.snapshotInfo.course = this.gnssInfo.course;
        this.snapshotInfo.speed = this.gnssInfo.speed;
        this.snapshotInfo.posType = this.gnssInfo.posType;
        this.snapshotInfo.staUseCount = this.gnssInfo.staUseCount;
        this.snapshotInfo.staCount = this.gnssInfo.staCount;
        this.snapshotInfo.time = this.gnssInfo.time;
        this.snapshotInfo.diffAge = this.gnssInfo.diffAge;
        if (this.snapshotInfo.satelliteInfoArrayList != null) {
            this.snapshotInfo.satelliteInfoArrayList.clear();
            this.snapshotInfo.satelliteInfoArrayList = null;
        }
        this.snapshotInfo.satelliteInfoArrayList = new ArrayList<>();
        if (this.gnssInfo.satelliteInfoArrayList != null) {
            this.snapshotInfo.satelliteInfoArrayList.addAll(this.gnssInfo.satelliteInfoArrayList);
        }
    }

    /**
     * Returns how many commands were queued. A null array gives 0, and commands whose bytes are a
     * single byte or shorter are skipped.
     */
    public int handleCommands(CHC_CMD[] cmds) {
        if (cmds == null) {
            return 0;
        }
        int i = 0;
        for (CHC_CMD cmd : cmds) {
            if (cmd.getCmd().length > 1) {
                // 将数据发送
                sendCommand(CmdConverter.toByteBuffer(cmd));
                i++;
            }
        }
        return i;
    }

    /**
     * Sending is asynchronous: the buffer only joins the connection manager's queue.
     */
    public void sendCommand(ByteBuffer byteBuffer) {
        ConnectManager.getInstance().enqueue(byteBuffer);
    }

    /**
     * Runs on a bus background thread, keeping connection reads off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DataReceivedEvent dataEvent) {
        onReceiveData(dataEvent.getData());
    }

    /**
     * Connection changes of each kind clear the accumulated GNSS info and the receiver service
     * state, so values from a previous session are not mixed into the new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DisconnectEvent event) {
        gnssInfo = new GnssInfo();
        ReceiverService.getInstance().reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConnectedEvent event) {
        gnssInfo = new GnssInfo();
        ReceiverService.getInstance().reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConnectionStateEvent event) {
        gnssInfo = new GnssInfo();
        ReceiverService.getInstance().reset();
    }
}
