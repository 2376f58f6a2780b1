/*
 * Android service that bridges the static BUS to client apps bound through IGnssServiceBinder.
 * onCreate joins the bus, registers the command receiver, may auto-connect and start CORS
 * reconnection, takes a wake lock and checks permissions; onDestroy undoes these.
 * Background-thread subscribers turn fix, connection, status and permission events into calls on
 * the listeners in mCallbacks. Each does so under the mCallbacks lock, with beginBroadcast paired
 * to finishBroadcast. Binder methods run on client-call threads; they add and remove listeners
 * under that same lock, serve the last fix and return the binders of the other SDK services.
 */
package com.cyroto.gnssserver;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyroto.gnssserver.app.GnssServerEnvironment;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.queue.ConnectManager;
import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.diff.CorsReconnector;
import com.cyroto.gnssserver.diff.DiffManager;
import com.cyroto.gnssserver.receiver.ReceiverService;
import com.cyroto.gnssserver.device.ConfigManager;
import com.cyroto.gnssserver.device.DeviceConfigManager;
import com.cyroto.gnssserver.event.ConnectedEvent;
import com.cyroto.gnssserver.event.DisconnectEvent;
import com.cyroto.gnssserver.event.GnssInfoEvent;
import com.cyroto.gnssserver.event.PermissionEvent;
import com.cyroto.gnssserver.event.ServiceStatusEvent;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.listener.GnssListenerCallbackList;
import com.cyroto.gnssserver.listener.ThrottledGnssCallback;
import com.cyroto.gnssserver.mocklocation.MockLocationProvider;
import com.cyroto.gnssserver.sdk.coordinate.CoordinateService;
import com.cyroto.gnssserver.sdk.cornersurvey.CornerSurveyService;
import com.cyroto.gnssserver.sdk.pipeline.PipelineService;
import com.cyroto.gnssserver.sdk.firmware.RadioFirmwareService;
import com.cyroto.gnssserver.sdk.rangefinder.RangeFinderService;
import com.cyroto.gnssserver.util.AppUtils;
import com.cyroto.gnssserver.util.NotificationHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Gnss服务
 *
 */
public class GnssService extends Service {
    /**
     * 是否使用前台
     */
    public static final String USE_FOREGROUND_KEY = "use_foreground_key";

    /**
     * Id of the foreground notification; Android rejects 0 as an id for startForeground.
     */
    private static final int NOTIFICATION_ID = 111;

    /**
     * Whether the GnssTool has all permissions
     */
    private static boolean sIsHaveGnssToolPermission = false;

    /**
     * TAG
     */
    public static final String TAG = "GnssService";

    /**
     * BroadcastReceiver of the command filter
     */
    private IntentFilter intentFilter = new IntentFilter("com.cyroto.gnssserver.COMMAND");
    /**
     * BroadcastReceiver of the command
     */
    private GnssBroadcastReceiver receiver = new GnssBroadcastReceiver();

    /**
     * EventBus
     */
    public static final EventBus BUS = new EventBus();

    /**
     * Callbacks
     */
    final GnssListenerCallbackList mCallbacks = new GnssListenerCallbackList();

    /**
     * Is use foreground
     */
    private boolean mIsUseForeground = false;
    /**
     * Latest fix from the bus. It is volatile because the bus thread writes it while binder
     * threads read it in getLastKnownLocation without taking the mCallbacks lock.
     */
    private volatile GnssInfo mLastGnssInfo;

    /**
     * Set the flag that the tool has all permissions
     */
    public static void setIsHaveAllPermission() {
        // The flag is only ever set to true and never cleared. Once any check passes,
        // isHaveAllPermission keeps reporting true for the rest of the process, even if a
        // permission is later revoked.
        sIsHaveGnssToolPermission = true;
        LogWrapper.e("测试-有所有权限");
    }

    /**
     * Whether the app holds the runtime permissions its jobs use: fine location (built-in GPS,
     * mock locations) and, from Android 12, Bluetooth connect. Sets the flag when it does.
     */
    private boolean hasAllPermission() {
        // Checks this process's own pid and uid. BLUETOOTH_CONNECT is a runtime permission only
        // from Android 12 (API 31), so below that the second test is skipped. On API 30, granted
        // fine location alone returns true; on API 33, both permissions must be granted.
        boolean granted = checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || checkPermission(Manifest.permission.BLUETOOTH_CONNECT, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED);
        if (granted) {
            setIsHaveAllPermission();
        }
        return granted;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so that events posted while connecting below reach this service;
        // EventBus drops a non-sticky event that has no subscriber.
        BUS.register(this);

        // onDestroy reads the mode again to choose the unregister call. If it changed while the
        // service lived, the receiver would stay registered with one manager while the other is
        // asked to remove a receiver it never had.
        if (ReceiverCmdManager.getInstance().isLocalBroadcast()) {
            //Local broadcast to receive the command
            LocalBroadcastManager.getInstance(GnssToolApp.getInstance().getContext()).registerReceiver(receiver, intentFilter);
        } else {
            //Registered broadcast of the command
            registerReceiver(receiver, intentFilter);
        }

        // When auto-connect is off, nothing here opens a connection, and listeners get
        // onProviderEnabled only once a ConnectedEvent arrives.
        if (ConfigManager.getInstance().isAutoConnect()) {
            //Start connection
            ConnectManager.getInstance().connect(this);
        }

        Log.d("GnssService---------", "onCreate");

        if (ConfigManager.getInstance().isCorsReconnectEnabled()) {
            //Start CORS reconnect
            CorsReconnector.getInstance().start();
        }

        //Set the WakeLock
        WakeLockManager.getInstance().acquire(this);

        //Set the flag that isHaveAllPermission reports
        hasAllPermission();
    }

    @Override
    public void onDestroy() {
        //Stop Connection
        ConnectManager.getInstance().disconnect();

        if (ReceiverCmdManager.getInstance().isLocalBroadcast()) {
            //Local broadcast to receive the command
            LocalBroadcastManager.getInstance(GnssToolApp.getInstance().getContext()).unregisterReceiver(receiver);
        } else {
            //Unregister broadcast of the command
            unregisterReceiver(receiver);
        }
        //Release the WakeLock
        WakeLockManager.getInstance().release();

        //Cancel use foreground
        if (mIsUseForeground) {
            // Passing true also removes the notification that onBind posted with startForeground.
            stopForeground(true);
        }

        // A service created again must not leave this one answering bus events.
        BUS.unregister(this);

        Log.d("GnssService---------", "onDestroy");
        super.onDestroy();
    }

    /**
     * Foreground is turned on only by a bind whose intent carries USE_FOREGROUND_KEY as true; once
     * on, it stays on and later intents are not read. If the first bind lacks the extra, a later
     * bind with a different intent that carries true still starts it. The system may hand the
     * cached binder to clients with an equal intent without calling onBind again.
     */
    @Override
    public IBinder onBind(Intent intent) {
        if (mIsUseForeground) {
            return mBinder;
        }

        mIsUseForeground = intent.getBooleanExtra(USE_FOREGROUND_KEY, false);
        if (mIsUseForeground) {
            startForeground(NOTIFICATION_ID, NotificationHelper.buildNotification(this));
        }
        return mBinder;
    }


    /**
     * 当GNSS信息更新时
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(GnssInfoEvent event) {
        // Stored before the fan-out, so getLastKnownLocation reflects this fix even when no
        // listener is registered.
        mLastGnssInfo = event.getGnssInfo();
        // The binder's add and remove calls take the same lock, so the listener set cannot change
        // in the middle of a broadcast.
        synchronized (mCallbacks) {
            try {
                int n = mCallbacks.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        Object cookie = mCallbacks.getBroadcastCookie(i);
                        // Each fix goes to the ThrottledGnssCallback stored as the cookie when the
                        // listener registered, built from its provider, minTime and minDistance.
                        // An entry whose cookie is of any other type receives nothing.
                        if (cookie instanceof ThrottledGnssCallback) {
                            ((ThrottledGnssCallback) cookie).dispatchGnssInfo(event.getGnssInfo());
                        }
                    } catch (Exception e) {
                        // Errors are caught per listener, so one failing client does not stop the
                        // loop for the rest.
                        e.printStackTrace();
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                // finishBroadcast sits in finally, so the list is released for the next broadcast
                // even when dispatch throws.
                mCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * 当连接成功时
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ConnectedEvent event) {
        synchronized (this.mCallbacks) {
            // Status 2 is posted while DiffManager.getPaused() is true, otherwise 1; the
            // disconnect handler posts 0. For example, a connection made while paused sends
            // onStatusChanged(connection type name, 2, null).
            int status = DiffManager.getInstance().getPaused() ? 2 : 1;
            // The status goes out through the bus, so listeners receive it from the
            // ServiceStatusEvent subscriber, not from the loop that follows.
            BUS.post(new ServiceStatusEvent(ConnectSetting.getConnectionType().getEnglishName()
                    , status
                    , null));

            try {
                int N = mCallbacks.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mCallbacks.getBroadcastItem(i).onProviderEnabled(event.getProvider());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * 当连接断开时
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DisconnectEvent event) {
        synchronized (this.mCallbacks) {
            BUS.post(new ServiceStatusEvent(ConnectSetting.getConnectionType().getEnglishName()
                    , 0
                    , null));

            try {
                int N = mCallbacks.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mCallbacks.getBroadcastItem(i).onProviderDisabled(event.getProvider());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * 当状态更新时
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ServiceStatusEvent event) {
        synchronized (this.mCallbacks) {
            try {
                int N = mCallbacks.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mCallbacks.getBroadcastItem(i).onStatusChanged(event.getProvider(), event.getStatus(), event.getExtras());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * 当权限状态更新时
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(PermissionEvent event) {
        // Every registered listener gets this event, including ones that already had the same
        // value, because requestLocationUpdates posts one on each registration.
        synchronized (this.mCallbacks) {
            try {
                int N = this.mCallbacks.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        //Notifies the client of the permission state
                        this.mCallbacks.getBroadcastItem(i).isHavePermission(event.hasPermission());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                this.mCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * Mainly interact with the UI and App
     * 1.This class is responsible for passing Binder interface information out to the app for operation
     * 2.The .aidl file provides the interface to the app
     */
    private final IGnssServiceBinder.Stub mBinder = new IGnssServiceBinder.Stub() {

        @Override
        public void requestLocationUpdates(String provider, long minTime, float minDistance, IGnssListener listener) throws RemoteException {
            // A null listener is ignored, with no error and no permission event.
            if (listener != null) {
                synchronized (mCallbacks) {
                    mCallbacks.addListener(listener, new ThrottledGnssCallback(provider, minTime, minDistance, listener));
                    // A listener added after the connection came up has missed its ConnectedEvent,
                    // so it is told here. Because this runs inside the lock, it happens before any
                    // broadcast can reach the listener.
                    if (ConnectManager.getInstance().isConnected()) {
                        listener.onProviderEnabled(ConnectSetting.getConnectionType().getEnglishName());
                    }
                }
                // The listeners are told whether the permissions are held, which may have changed
                // since the start.
                BUS.post(new PermissionEvent(hasAllPermission()));
            }
        }

        @Override
        public void removeUpdates(IGnssListener listener) throws RemoteException {
            if (listener != null) {
                synchronized (mCallbacks) {
                    // Because removal takes the lock, a broadcast already running finishes first,
                    // and one that starts afterwards no longer calls this listener.
                    mCallbacks.removeListener(listener);
                }
            }
        }

        @Override
        public void requestReceiverListener(IReceiverListener listener) throws RemoteException {
            if (listener != null) {
                // Receiver listeners are kept in ReceiverListeners, not mCallbacks, so the event
                // handlers in this class never call them.
                ReceiverListeners.getInstance().register(listener);
            }
        }

        @Override
        public void removeReceiverListener(IReceiverListener listener) throws RemoteException {
            if (listener != null) {
                ReceiverListeners.getInstance().unregister(listener);
            }
        }

        // The last fix as a Location of the asked provider; before any fix, one with only the provider name.
        @Override
        public Location getLastKnownLocation(String provider) throws RemoteException {
            GnssInfo last = mLastGnssInfo;
            // Called before the first GnssInfoEvent, this returns a Location that holds only the
            // asked provider, with zero latitude, longitude and time; afterwards, it returns the
            // latest fix converted for that provider.
            return last == null ? new Location(provider) : MockLocationProvider.toLocation(provider, last);
        }

        @Override
        public List<DeviceInfo> getDeviceList() throws RemoteException {
            return DeviceConfigManager.getInstance().getDeviceList();
        }

        @Override
        public IBinder getReceiver() throws RemoteException {
            // Clients reach the receiver, coordinate, survey, pipeline, range finder, echo sounder
            // and radio services only through these getters, each of which returns a raw IBinder
            // that the client wraps in that service's interface.
            return ReceiverService.getInstance().asBinder();
        }

        @Override
        public int getVersionCode() throws RemoteException {
            return AppUtils.getVersionCode(GnssToolApp.getInstance().getContext());
        }

        @Override
        public IBinder getCoordinate() throws RemoteException {
            return CoordinateService.getInstance().asBinder();
        }

        @Override
        public IBinder getCornerSurvey() throws RemoteException {
            return CornerSurveyService.getInstance().asBinder();
        }

        @Override
        public IBinder getPipelineDetector() throws RemoteException {
            return PipelineService.getInstance().asBinder();
        }

        @Override
        public IBinder getRangeFinder() throws RemoteException {
            return RangeFinderService.getInstance().asBinder();
        }

        @Override
        public IBinder getEchoSounder() throws RemoteException {
            return com.cyroto.gnssserver.sdk.echosounder.EchoSounderBinder.getInstance().asBinder();
        }

        @Override
        public boolean setReceiverMark(int mark) throws RemoteException {
            return ConfigManager.getInstance().setReceiverMark(mark);
        }

        @Override
        public boolean isHaveAllPermission() throws RemoteException {
            // Returns the cached flag without re-checking. hasAllPermission sets it in onCreate
            // and on each requestLocationUpdates, and any direct call to setIsHaveAllPermission
            // also sets it.
            return sIsHaveGnssToolPermission;
        }

        @Override
        public IBinder getOutRadio() throws RemoteException {
            return RadioFirmwareService.getInstance().asBinder();
        }


        @Override
        public void setRegisterInfo(int serverType, String userName, String passWord, String mountName) throws RemoteException {
            // Does nothing, silently, when GnssServerEnvironment has no OutRegister.
            if (GnssServerEnvironment.getInstance().getOutRegister() != null) {
                GnssServerEnvironment.getInstance().getOutRegister().setRegisterInfo(serverType, userName, passWord, mountName);
            }
        }
    };
}
