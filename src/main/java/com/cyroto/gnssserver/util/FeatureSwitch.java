package com.cyroto.gnssserver.util;

import android.os.Build;

import com.cyroto.gnssserver.app.EmFuncCfg;

public class FeatureSwitch {

    /**
     * The resource-backed feature switch, EmFuncCfg.EN_FEATURES_HCC.
     */
    public static boolean isEnabled() {
        return EmFuncCfg.EN_FEATURES_HCC.isEnable();
    }

    /**
     * Android 7.0 (API 24) or later.
     */
    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
