package com.cyroto.gnssserver.util;

import com.cyroto.gnssserver.GnssToolApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * File helpers working on path strings.
 */
public class FileUtils {

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * Creates the directory and its parents when missing.
     */
    public static void prepareDirectory(String path) {
        createDir(path);
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * True when the path is there, file or directory.
     */
    public static boolean checkDir(String path) {
        return exists(path);
    }

    /**
     * True when the directory exists afterwards, including when it was there already.
     */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Copies the asset of that name into dir under the same name, replacing any older copy.
     */
    public static void copyAssetToDir(String assetName, String dir) {
        createDir(dir);
        try (InputStream in = GnssToolApp.getInstance().getContext().getAssets().open(assetName);
             OutputStream out = new FileOutputStream(new File(dir, assetName))) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The entries of the directory, sorted by name.
     */
    public static List<File> listFiles(String path) throws IOException {
        File[] files = new File(path).listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + path);
        }
        Arrays.sort(files);
        return new ArrayList<>(Arrays.asList(files));
    }
}
