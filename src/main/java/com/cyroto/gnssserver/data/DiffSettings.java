/*
 * Holds the settings for a differential correction source: host, mount point, credentials, API
 * key, diff type, base ID and source type, plus a nested connection record and QX-specific info.
 * Every string starts empty and the source type starts as CORS.
 */
package com.cyroto.gnssserver.data;

import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;

public class DiffSettings {
    /**
     * No setter exists, so the getter hands out this one instance and callers change the
     * connection by mutating it in place.
     */
    private ConnectionInfo connection = new ConnectionInfo();
    private String host = "";
    private String mountPoint = "";
    private String username = "";
    private String password = "";
    private String apiKey = "";
    private String diffType = "";
    private String baseId = "";
    private GnssEnums.DiffSourceType sourceType = GnssEnums.DiffSourceType.DIFF_SOURCE_TYPE_CORS;
    /**
     * Starts as a fresh object, so getQxInfo never returns null unless setQxInfo is given null.
     */
    private QxDiffInfo qxInfo = new QxDiffInfo();

    public ConnectionInfo getConnection() {
        return connection;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getMountPoint() {
        return mountPoint;
    }

    public void setMountPoint(String mountPoint) {
        this.mountPoint = mountPoint;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getDiffType() {
        return diffType;
    }

    public void setDiffType(String diffType) {
        this.diffType = diffType;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public GnssEnums.DiffSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(GnssEnums.DiffSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public QxDiffInfo getQxInfo() {
        return qxInfo;
    }

    public void setQxInfo(QxDiffInfo qxInfo) {
        this.qxInfo = qxInfo;
    }
}
