/*
 * Works out file locations: the HTTP cache folder under the app's disk cache path, and parent
 * directories made ahead of creating files. getCommonHttpCacheDir reads the Context stored in
 * NetConfig, so that must be set first.
 */
package com.ixnomex.common.net.okhttp;

import android.content.Context;
import android.os.Environment;

import com.ixnomex.common.net.NetConfig;

import java.io.File;
import java.io.IOException;

public class DirectorManager {
    public static String mSdRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Yuebaobao/";

    /**
     * 文件缓存目录
     *
     * @return 缓存目录
     */
    public static File getCommonHttpCacheDir() {
        // Creates HTTP_CACHE under the disk cache path on first use, so callers get a folder that
        // exists when mkdirs succeeds.
        File file = new File(getDiskCachePath(NetConfig.getContext()), "HTTP_CACHE");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Makes only the parent folders of file, never file itself, and returns true in every branch.
     * For example, /a/b/c.txt leads to /a/b being created.
     */
    public static boolean createDir(File file) {
        if (!file.exists()) {
            String path;
            try {
                path = file.getCanonicalPath();
                if (path.lastIndexOf(File.separator) >= 0) {
                    path = path.substring(0, path.lastIndexOf(File.separator));
                    File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Creates missing parent folders, then the file. Returns true only when the file did not exist
     * before; it returns false when the file already existed or on any exception.
     */
    public static boolean createFile(File file) {
        try {
            if (!file.exists()) {
                String path = file.getCanonicalPath();
                if (path.lastIndexOf(File.separator) >= 0) {
                    path = path.substring(0, path.lastIndexOf(File.separator));
                    File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                }
                file.createNewFile();
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses the external cache directory when storage is mounted or not removable and that
     * directory is available. Otherwise it uses the internal cache directory.
     */
    public static String getDiskCachePath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File file = context.getExternalCacheDir();
            if (file != null) {
                return file.getPath();
            } else {
                return context.getCacheDir().getPath();
            }
        } else {
            return context.getCacheDir().getPath();
        }
    }
}
