/*
 * Installs bundled data. It copies a zip archive from the app assets to storage, unpacks it into
 * the base directory, deletes the archive, and refreshes two feature config files in the config
 * directory. initConfigRes compares the saved version code with the current one and copies on
 * first install, on a version change, or when the data directory is missing. Copy and unzip
 * failures are rethrown unchanged through sneakyThrow.
 */
package com.cyroto.gnssserver.app;

import android.content.Context;
import android.content.res.AssetManager;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.util.AppUtils;
import com.cyroto.gnssserver.util.FileUtils;
import com.cyroto.gnssserver.util.PathUtils;
import com.cyroto.gnssserver.storage.AppPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class GnssServerAssetsManager {
    private final static int BUFF_SIZE = 1024 * 1024;

    public static void upZipFile(File zipFile, String folderPath) {
        // Closing the archive also closes the entry streams it opened.
        try (ZipFile zf = new ZipFile(zipFile)) {
            //先判断指定压缩文件夹是否存在,不存在则创建
            File desDir = new File(folderPath);
            if (!desDir.exists()) {
                desDir.mkdirs();
            }
            Enumeration<?> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                //压缩包内的文件名
                String zipEntryName = entry.getName();
                // Directory entries are skipped, because each file's missing parent folders are
                // created on demand below.
                if (zipEntryName.endsWith(File.separator)) {
                    continue;
                }
                InputStream in = zf.getInputStream(entry);
                File desFile = new File(folderPath + File.separator + zipEntryName);
                // An existing target file is deleted and recreated, so extraction overwrites
                // earlier contents rather than appending to them.
                if (!desFile.exists()) {
                    File fileParentDir = desFile.getParentFile();
                    //判断文件的上级文件夹路径是否存在,不存在则创建
                    if (!fileParentDir.exists()) {
                        fileParentDir.mkdirs();
                    }
                } else {
                    FileUtils.deleteFile(desFile.getPath());
                }
                desFile.createNewFile();
                try (OutputStream out = new FileOutputStream(desFile)) {
                    byte buffer[] = new byte[BUFF_SIZE];
                    int realLength;
                    //开始解压
                    while ((realLength = in.read(buffer)) > 0) {
                        out.write(buffer, 0, realLength);
                    }
                }
                in.close();

            }

        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * assets下的copy到手机存储上，并且解压
     */
    private static void copyAssets() {
        try {
            //拷贝文件
            String archivePath = PathUtils.getStoragePath() + AppPaths.getArchiveName();
            AssetManager am = GnssToolApp.getInstance().getContext().getAssets();
            try (OutputStream ops = new FileOutputStream(archivePath);
                 InputStream is = am.open(AppPaths.getArchiveName())) {
                int len;
                byte[] buffer = new byte[1024];
                len = is.read(buffer);
                while (len > 0) {
                    ops.write(buffer, 0, len);
                    len = is.read(buffer);
                }
                ops.flush();
            }

            //解压缩
            File fileTempExtract = new File(archivePath);
            upZipFile(fileTempExtract, AppPaths.getBaseDir());
            fileTempExtract.delete();
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * 检查数据文件是否存在
     */
    public static void initConfigRes(Context context, int versionCode) {
        int installedVer = AppUtils.getSavedVersionCode(context);
        //判断是否为第一次安装
        //如果是第一次安装，复制全部的资源文件
        if (installedVer == 0) {
            FileUtils.prepareDirectory(AppPaths.getDataDir());
            copyAssets();
            // The code is saved only after copyAssets returns, so a thrown failure leaves the old
            // code stored and the next call copies again.
            AppUtils.saveVersionCode(context, versionCode);
        } else {
            // This is read before the version test but used only when the versions match: a
            // missing data directory then triggers a fresh copy.
            boolean dataDirExists = FileUtils.exists(AppPaths.getDataDir());
            //判断文件版本是否不一致
            if (versionCode != installedVer) {
                copyAssets();
                AppUtils.saveVersionCode(context, versionCode);
            } else {
                //如果数据文件夹不存在，复制asset
                if (!dataDirExists) {
                    copyAssets();
                    AppUtils.saveVersionCode(context, versionCode);
                }
            }
        }
        // This runs on every call with the version read before any save above, so the feature step
        // sees the same mismatch that triggered the copy.
        copyConfigFromAssets(installedVer, versionCode);
    }

    private static void copyConfigFromAssets(int installedVer, int versionCode) {
        copyFeaturesFromAssets(installedVer, versionCode);
    }

    private static void copyFeaturesFromAssets(int installedVer, int versionCode) {
        //如果版本不一致
        if (installedVer != versionCode) {
            if (FileUtils.exists(AppPaths.getFeaturesFile())){
                FileUtils.deleteFile(AppPaths.getFeaturesFile());
            }

            if (FileUtils.exists(AppPaths.getFeaturesEnFile())){
                FileUtils.deleteFile(AppPaths.getFeaturesEnFile());
            }
        } else {
            //如果文件已存在
            if (FileUtils.exists(AppPaths.getFeaturesFile())
                    && FileUtils.exists(AppPaths.getFeaturesEnFile())) {
                return;
            }
        }
        FileUtils.copyAssetToDir(AppPaths.getFeaturesName(),AppPaths.getConfigDir());
        FileUtils.copyAssetToDir(AppPaths.getFeaturesEnName(),AppPaths.getConfigDir());
    }

    //原样抛出异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
