/*
 * Feature switches backed by boolean resources: each constant holds a resource id that isEnable
 * reads through FormatUtil.resources.
 */
package com.cyroto.gnssserver.app;

import android.content.res.Resources;

import com.cyroto.gnssserver.gnss.R;
import com.cyroto.gnssserver.util.FormatUtil;

public enum EmFuncCfg {
    EN_FEATURES_HCC(R.bool.en_feature_hcc),
    ;
    int id;

    EmFuncCfg(int id){
        this.id = id;
    }

    public boolean isEnable() {
        try {
            return FormatUtil.resources.getBoolean(id);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            // A missing resource counts as enabled.
            return true;
        }
    }
}
