/*
 * Singleton that runs one differential-data channel. login replaces the channel through
 * DiffSourceFactory, and the real outcome arrives later as a DiffConnectionStateEvent. On success,
 * that handler clears the retry flag, sends the current GGA, reports status 2 and saves the
 * settings to XML. On failure, it closes the channel and arms the retry flag, and a daemon timer
 * then calls login again every 10 s. GGA events are encoded by the channel and sent. While a login
 * stands, bytes from DiffDataMessage are added to a traffic count that is broadcast as text.
 */
package com.cyroto.gnssserver.diff;

import android.os.RemoteException;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.receiver.ReceiverService;
import com.cyroto.gnssserver.event.DiffConnectionStateEvent;
import com.cyroto.gnssserver.event.DiffConnectEvent;
import com.cyroto.gnssserver.event.DiffRefreshEvent;
import com.cyroto.gnssserver.event.ServiceStatusEvent;
import com.cyroto.gnssserver.event.TrafficEvent;
import com.cyroto.gnssserver.event.command.DiffDataMessage;
import com.cyroto.gnssserver.event.receiver.GgaEvent;
import com.cyroto.gnssserver.data.DiffSettings;
import com.cyroto.gnssserver.data.GnssEnums.DiffSourceType;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;
import com.cyroto.gnssserver.util.FileUtils;
import com.cyroto.gnssserver.util.FormatUtil;
import com.cyroto.gnssserver.storage.AppPaths;
import com.cyroto.gnssserver.serial.SerialPortManager;
import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.queue.ConnectManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * 差分数据基站连接管理
 */

public class DiffManager {
    private static DiffManager instance;
    /**
     * Set true by the connection handler after a successful login and false by closeSource. While
     * it is true, the timer skips its retries and incoming differential bytes are counted as
     * traffic.
     */
    private boolean paused = false;
    private DiffSettings config = new DiffSettings();
    /**
     * Byte total for the current channel. closeSource resets it to 0 and broadcasts the new value.
     */
    private int trafficBytes = 0;
    private LoginState state = LoginState.OFF;
    /**
     * Null before the first login, after closeSource, or when the factory had no channel for the
     * configured type.
     */
    private Channel source = null;

    /**
     * Armed by login and by a failed connection event. Cleared by a successful event and by
     * logout. While armed and not paused, the timer logs in again.
     */
    private boolean reconnectPending = false;
    private int reconnectCount = 0;

    private DiffManager() {
        // Registering on both buses in the constructor means the first getInstance call is what
        // starts event delivery.
        GnssToolApp.BUS.register(this);
        // GGA for the source is posted on the clients' bus.
        GnssService.BUS.register(this);
        // The timer is started once, at construction, so retries are possible for the whole life
        // of the singleton.
        startReconnectTimer();
    }

    public static DiffManager getInstance() {
        if (instance == null) {
            synchronized (DiffManager.class) {
                if (instance == null) {
                    instance = new DiffManager();
                }
            }
        }
        return instance;
    }

    private void resetReconnect() {
        reconnectPending = false;
        reconnectCount = 0;
    }

    private void enableReconnect() {
        reconnectPending = true;
    }

    /**
     * Daemon timer whose first run is 5000 ms after creation, then every 10000 ms. login re-arms
     * reconnectPending itself, so retries continue until a success event or logout clears the
     * flag.
     */
    private void startReconnectTimer() {
        //5秒启动定时，10秒执行一次
        Timer mTimer = new Timer("--The timing to login cors again！--", true);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (paused) {
                        return;
                    }
                    if (reconnectPending) {
                        login(config);
                        reconnectCount++;
                    }
                } catch (Exception e) {
                    // Catching here keeps the Timer alive: an exception thrown out of a TimerTask
                    // would end the timer thread and stop all later retries.
                    LogWrapper.printException(e);
                }

            }
        }, 5000, 10000);

    }

    /**
     * 通过接入网络的方式连接连接差分服务器
     *
     * @param config 链接配置项
     * @return 是否连接成功
     */
    public boolean login(DiffSettings config) {
        // The state is set to LOGOUT and the retry is armed before any check. A null config or an
        // unknown source type therefore still leaves a retry pending. With a null config,
        // this.config is not replaced, so the timer retries the previous settings.
        state = LoginState.LOGOUT;
        enableReconnect();
        if (config == null) {
            GnssToolApp.BUS.post(new DiffConnectionStateEvent(false));
            return false;
        }
        this.config = config;
        // The old channel is logged out and the traffic reset to 0 before the new one is made.
        // closeSource also clears paused.
        closeSource();
        source = DiffSourceFactory.create(this.config.getSourceType());
        if (source == null) {
            GnssToolApp.BUS.post(new DiffConnectionStateEvent(false));
            return false;
        }
        state = LoginState.LOGINING;
        // Only the channel's immediate result; the actual login outcome arrives as
        // DiffConnectionStateEvent.
        return source.login();
    }

    /**
     * Does not post a connection event, so the failure handler can call it without causing another
     * failure event.
     */
    private void closeSource() {
        setPaused(false);
        if (source != null) {
            source.logout();
        }
        source = null;
        this.setTrafficBytes(0);
    }

    public void logout() {
        // After an explicit disconnect sets OFF, later logout calls do nothing until a login
        // changes the state.
        if (state == LoginState.OFF) {
            return;
        }
        state = LoginState.LOGOUT;
        resetReconnect();
        closeSource();
        // The serial port is left open only when ConnectSetting reports that the port connection
        // is in use.
        if (!ConnectSetting.isPortConnectUsed()) {
            SerialPortManager.getInstance().disconnect();
        }
        //未连接上也上报
        GnssService.BUS.post(new ServiceStatusEvent(ConnectSetting.getConnectionType().getEnglishName(), (ConnectManager.getInstance().isConnected() ? 1 : 0), null));
    }


    public void sendData(byte[] data) {
        // Reads the field once, so a concurrent closeSource that nulls source cannot happen
        // between the check and the call.
        Channel channel = source;
        if (channel != null && data != null) {
            channel.send(data);
        }
    }

    public boolean getPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public DiffSettings getConfig() {
        // Fills in a QxDiffInfo on first use, so saveConfig can call getQxInfo on a non-null
        // object.
        if (config.getQxInfo() == null) {
            config.setQxInfo(new QxDiffInfo());
        }
        return config;
    }

    public EnumPdaDiffStatus getStatus() {
        // Only channels that extend BaseDiffSource report a status. Other channel types, and a
        // null source, report UN_LOGIN.
        if (source instanceof BaseDiffSource) {
            return ((BaseDiffSource) source).getStatus();
        }
        return EnumPdaDiffStatus.UN_LOGIN;
    }

    /**
     * 设置已连接总流量
     *
     * @param bytes 大小
     */
    public void setTrafficBytes(int bytes) {
        trafficBytes = bytes;
        GnssToolApp.BUS.post(new TrafficEvent(formatTraffic()));
    }

    public void addTraffic(int bytes) {
        trafficBytes += bytes;
    }

    /**
     * Below 1024 bytes it prints the count, e.g. 512 gives 512B. From 1024 it uses kilobytes, e.g.
     * 2048 gives FormatUtil.format(2.0, 2) followed by K. From 1048576 it uses megabytes, e.g.
     * 3145728 gives 3.0 formatted followed by M. If formatting throws, the result is 0B.
     */
    public String formatTraffic() {
        try {
            if (trafficBytes >= 1 * 1024) {
                if (trafficBytes >= 1 * 1024 * 1024) {
                    return FormatUtil.format(trafficBytes / 1024.0 / 1024.0, 2) + "M";
                }
                return FormatUtil.format(trafficBytes / 1024.0, 2) + "K";
            } else {
                return trafficBytes + "B";
            }
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
        return "0B";
    }

    public void saveConfig() {
        final String path = AppPaths.getCorsConfigFile();
        // The parent directory is created only when the file is missing. If that fails, nothing is
        // written.
        if (!FileUtils.exists(path)) {
            File file = new File(path);
            File parentFile = file.getParentFile();
            if (!FileUtils.createDir(parentFile.getPath())) {
                return;
            }
        }
        // Goes through getConfig so the QxInfo fields below are never read from a null object.
        config = getConfig();
        StringWriter writer = new StringWriter();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlSerializer serializer = factory.newSerializer();
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            // The element names written here are the keys loadConfig looks up, so a rename must be
            // made in both methods.
            serializer.startTag("", "DIFFDATAINFO");

            serializer.startTag("", "EmDiffSourceType");
            serializer.text(config.getSourceType().getCode() + "");
            serializer.endTag("", "EmDiffSourceType");

            serializer.startTag("", "IP");
            // The IP element holds the connection's name and Port holds its code.
            serializer.text(config.getConnection().getName());
            serializer.endTag("", "IP");

            serializer.startTag("", "Port");
            serializer.text(String.valueOf(config.getConnection().getCode()));
            serializer.endTag("", "Port");

            serializer.startTag("", "UserName");
            serializer.text(config.getUsername());
            serializer.endTag("", "UserName");

            serializer.startTag("", "Password");
            serializer.text(config.getPassword());
            serializer.endTag("", "Password");

            serializer.startTag("", "SourcePoint");
            serializer.text(config.getMountPoint());
            serializer.endTag("", "SourcePoint");

            serializer.startTag("", "DiffType");
            serializer.text(config.getDiffType());
            serializer.endTag("", "DiffType");

            serializer.startTag("", "BaseId");
            serializer.text(config.getBaseId());
            serializer.endTag("", "BaseId");

            serializer.startTag("", "DeviceType");
            serializer.text(config.getQxInfo().getDeviceType());
            serializer.endTag("", "DeviceType");
            serializer.startTag("", "DeviceSn");
            serializer.text(config.getQxInfo().getDeviceId());
            serializer.endTag("", "DeviceSn");
            serializer.startTag("", "AppKey");
            serializer.text(config.getQxInfo().getAppKey());
            serializer.endTag("", "AppKey");

            serializer.startTag("", "AppSecret");
            serializer.text(config.getQxInfo().getAppSecret());
            serializer.endTag("", "AppSecret");

            serializer.endTag("", "DIFFDATAINFO");
            serializer.endDocument();
            // The document is built in memory first and written only once it is complete. An
            // exception during serialization therefore leaves the existing file untouched.
            try (OutputStream fos = new FileOutputStream(path)) {
                fos.write(writer.toString().getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogWrapper.printException(e);
        }
    }

    /**
     * Reads back what saveConfig wrote, so that a start finds the last settings that logged in.
     * The caster's address also serves as its host, which the file does not keep. A missing or
     * unreadable file leaves the settings as they are.
     */
    public void loadConfig() {
        File file = new File(AppPaths.getCorsConfigFile());
        if (!file.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "UTF-8");
            Map<String, String> values = new HashMap<>();
            // Gathers the text of every child of the root element, at depth 2, into a name-to-text
            // map. A repeated element overwrites the earlier value.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                    values.put(parser.getName(), parser.nextText());
                }
            }
            // The values go into a fresh object that replaces config only after all the parsing
            // succeeded.
            DiffSettings settings = new DiffSettings();
            settings.setSourceType(DiffSourceType.fromCode(Integer.parseInt(values.get("EmDiffSourceType"))));
            settings.getConnection().setName(values.get("IP"));
            settings.setHost(values.get("IP"));
            settings.getConnection().setCode(Integer.parseInt(values.get("Port")));
            settings.setUsername(values.get("UserName"));
            settings.setPassword(values.get("Password"));
            settings.setMountPoint(values.get("SourcePoint"));
            settings.setDiffType(values.get("DiffType"));
            settings.setBaseId(values.get("BaseId"));
            settings.getQxInfo().setDeviceType(values.get("DeviceType"));
            settings.getQxInfo().setDeviceId(values.get("DeviceSn"));
            settings.getQxInfo().setAppKey(values.get("AppKey"));
            settings.getQxInfo().setAppSecret(values.get("AppSecret"));
            config = settings;
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    //-------------------------------------------------------------------------------------------------------
    // 事件处理区域
    //-------------------------------------------------------------------------------------------------------

    /**
     * 收到定位信息（GGA）后，交给差分源处理并发送
     *
     * @param event 包含GGA定位的事件内容
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(GgaEvent event) {
        // GGA bytes from the clients' bus take the same path as the immediate send after a login.
        handleDiffData(event.getData());
    }

    /**
     * 处理差分数据至需要处理的地方
     *
     * @param data 即将处理的差分数据
     */
    void handleDiffData(byte[] data) {
        if (data == null) {
            return;
        }
        // One read of the channel, which login, logout and the timer may replace meanwhile.
        Channel channel = source;
        if (channel == null) {
            return;
        }
        // sendData reads source again and drops the data if it has been cleared in the meantime.
        sendData(channel.encode(data));
    }

    /**
     * 统计差分数据流量并广播
     *
     * @param event 差分数据内容
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DiffDataMessage event) {
        // Bytes count only while paused is true, that is, after a successful login. A TrafficEvent
        // is posted for every message either way.
        if (paused) {
            addTraffic(event.getData().length);
        }
        GnssToolApp.BUS.post(new TrafficEvent(formatTraffic()));
    }

    /**
     * 切换连接状态
     *
     * @param event 连接开启或是关闭
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DiffConnectEvent event) {
        if (event.isConnect()) {
            login(event.getSettings());
        } else {
            logout();
            // Set after logout, which itself leaves the state at LOGOUT. This marks the link as
            // switched off, so a second disconnect event returns early.
            state = LoginState.OFF;
        }
    }

    /**
     * Cors登录连接状态广播
     *
     * @param event 连接开启或是关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DiffConnectionStateEvent event) {
        if (event.isConnected()) {
            // Stops the timer from retrying a link that is already up.
            resetReconnect();
            try {
                //连接成功后立即发送一次GGA
                handleDiffData(ReceiverService.getInstance().getGga());
            } catch (RemoteException e) {
                LogWrapper.printException(e);
            }
            state = LoginState.LOGINED;
            // Status 2 marks a logged-in source. The failure branch reports 1 or 0 from
            // ConnectManager's connection state.
            GnssService.BUS.post(new ServiceStatusEvent(ConnectSetting.getConnectionType().getEnglishName(), 2, null));
            // Only settings that reached a successful login are saved, so loadConfig restores the
            // last working setup.
            saveConfig();
        } else {
            state = LoginState.LOGOUT;
            // Arms the timer to retry with the current config. closeSource below also clears
            // paused, so retries can run.
            enableReconnect();
            closeSource();
            if (!ConnectSetting.isPortConnectUsed()) {
                SerialPortManager.getInstance().disconnect();
            }
            //未连接上也上报
            GnssService.BUS.post(new ServiceStatusEvent(ConnectSetting.getConnectionType().getEnglishName(), (ConnectManager.getInstance().isConnected() ? 1 : 0), null));
        }

        // True after a success, which stops timer retries and starts traffic counting. False after
        // a failure, repeating what closeSource already did.
        setPaused(event.isConnected());
        //广播数据需要刷新
        GnssToolApp.BUS.post(new DiffRefreshEvent());

    }

    /**
     * login moves OFF or LOGOUT to LOGOUT, then to LOGINING once a channel exists. The connection
     * handler sets LOGINED or LOGOUT. Only an explicit disconnect event sets OFF.
     */
    public enum LoginState {
        OFF,//未登录
        LOGINING,//登录中
        LOGOUT,//已登出或登录失败
        LOGINED,//登录成功
    }

}
