// Stand-in for the QX correction SDK's com.pop.android.net.WzSdkSwitcher. The service address
// comes from the settings WzRtcmFactory reads, so choosing a config type changes nothing here.
package com.pop.android.net;

public class WzSdkSwitcher {
    private static final WzSdkSwitcher INSTANCE = new WzSdkSwitcher();

    public static WzSdkSwitcher getInstance() {
        return INSTANCE;
    }

    public void setDevelopConfigType(int type) {
    }
}
