package com.cyroto.gnssserver.gnss.data.diff;

/**
 * Account of the QX network correction service. Strings default to empty, since saveConfig
 * writes each one to XML as text.
 */
public class QxDiffInfo {
    private String appKey = "";
    private String appSecret = "";
    private String deviceId = "";
    private String deviceType = "";

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
