/*
 * Builds the app's storage paths from two mutable static roots. The config, devices and coordinate
 * getters compose their paths from dataDir at call time, so after setDataDir they follow the new
 * root. baseDir is held separately and never feeds into them.
 */
package com.cyroto.gnssserver.storage;

import com.cyroto.gnssserver.util.PathUtils;

public class AppPaths {
    private static String dataDir  = PathUtils.getRootPath() + "SURVEYAPP/GnssServer/";
    private static String baseDir = PathUtils.getRootPath();

    public static String getBaseDir() {
        return baseDir;
    }

    public static void setBaseDir(String dir) {
        baseDir = dir;
    }

    public static String getDataDir() {
        return dataDir;
    }

    /**
     * A null directory is ignored. The suffix is appended directly, so dir needs its own trailing
     * separator; for example, /x/ makes getConfigDir return /x/SURVEYAPP/GnssServer/Config/.
     */
    public static void setDataDir(String dir) {
        if (dir != null) {
            dataDir = dir + "SURVEYAPP/GnssServer/";
        }
    }

    public static String getConfigDir() {
        return getDataDir() + "Config/";
    }

    public static String getFeaturesFile() {
        return getConfigDir() + getFeaturesName();
    }

    public static String getFeaturesEnFile() {
        return getConfigDir() + getFeaturesEnName();
    }

    public static String getDevicesDir() {
        return getDataDir() + "Devices/";
    }

    public static String getCorsConfigFile() {
        return getConfigDir() + getCorsConfigName();
    }

    public static String getCoordinateFile() {
        return getCoordinateDir() + "coordinate.crd";
    }

    public static String getCoordinateDir() {
        return getDataDir() + "Coordinate/";
    }

    public static String getArchiveName(){
        return "SURVEYAPP.zip";
    }

    public static String getFeaturesName(){
        return "features.hcc";
    }

    public static String getFeaturesEnName(){
        return "features-en.hcc";
    }

    public static String getCorsConfigName(){
        return "CORSConfig.xml";
    }
}
