package com.cyroto.gnssserver;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.cyroto.gnssserver.app.GnssServerAssetsManager;
import com.cyroto.gnssserver.device.DeviceConfigManager;
import com.cyroto.gnssserver.diff.DiffManager;
import com.cyroto.gnssserver.storage.AppPaths;
import com.cyroto.gnssserver.util.AppUtils;
import com.cyroto.gnssserver.util.FormatUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * This is a singleton class holding the app context and handler
 *
 */
public class GnssToolApp {
    /**
     * EventBus
     */
    public static final EventBus BUS = new EventBus();
    /**
     * Singleton instance
     */
    private static GnssToolApp sInstance;
    /**
     * Context
     */
    private Context mContext;
    /**
     * Handler
     */
    private Handler mHandler = new Handler();

    /**
     * Singleton pattern
     */
    public static GnssToolApp getInstance() {
        // The first call builds the instance and its Handler. new Handler() binds to the calling
        // thread's Looper and throws if that thread has none, so the first call must come from a
        // Looper thread such as the main thread.
        if (sInstance == null) {
            synchronized (GnssToolApp.class) {//如果已创建对象，则不进行同步，直接返回。多线程保证只能进来一个线程执行创建对象的操作。
                if (sInstance == null) {//已创建的对象不用进入这个方法加锁
                    sInstance = new GnssToolApp();
                }
            }
        }
        return sInstance;
    }

    /**
     * getContext
     */

    public Context getContext() {
        return mContext;
    }

    /**
     * Must run before init. With no context, initAssetFile returns false and no devices are
     * loaded.
     */
    public void initContext(Context context) {
        this.mContext = context;
        FormatUtil.context = context;
        FormatUtil.resources = context.getResources();
    }

    /**
     * Return to handler
     */
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Set the APP is LocalBroadcast
     */
    public void setLocalBroadcast(boolean local) {
        ReceiverCmdManager.getInstance().setLocalBroadcast(local);
    }

    /**
     * Init for app
     */
    public void init(String pathName) {
        //init res
        if (!initAssetFile(pathName)) {
            // Devices are loaded only after the config resources initialised.
            return;
        }

        //Load receiver devices
        DeviceConfigManager.getInstance().loadDevices();

        //Load the correction source settings saved on the last login
        DiffManager.getInstance().loadConfig();
    }

    /**
     * Init the config resource files
     */
    private boolean initAssetFile(String pathName) {
        try {
            if (mContext != null) {
                // A null path keeps the current AppPaths directories. Otherwise the data and base
                // directories are both set to the same path.
                if (pathName != null) {
                    AppPaths.setDataDir(pathName);
                    AppPaths.setBaseDir(pathName);
                }

                int currentVersionCode = AppUtils.getVersionCode(mContext.getApplicationContext());
                GnssServerAssetsManager.initConfigRes(mContext.getApplicationContext(), currentVersionCode);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("initConfigRes", e.toString());
        }

        // Reached when the context is null or any step threw.
        return false;
    }
}
