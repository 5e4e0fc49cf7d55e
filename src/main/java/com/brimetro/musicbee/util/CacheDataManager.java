/*
 * Measures and clears the app's internal cache directory, and also the external cache directory
 * while external storage is mounted. Sizes are summed recursively over every file below each
 * directory. The total is formatted as a two-decimal string with a unit suffix. Clearing walks the
 * same trees and deletes the files it finds.
 */
package com.brimetro.musicbee.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public final class CacheDataManager {

    /**
     * 获取应用程序缓存文件夹下的所有大小
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除应用程序下的缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 递归删除文件
     */
    private static boolean deleteDir(File dir) {
        // Only plain files are deleted; directories, including the cache roots, stay in place. The
        // result is false for any directory or null argument, whatever was removed below it.
        if (dir != null) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                if (children != null) {
                    for (String child : children) {
                        deleteDir(new File(dir, child));
                    }
                }
            } else {
                return dir.delete();
            }
        }
        return false;
    }

    /**
     * 获取文件夹的大小，例如获取缓存文件大小
     */
    private static long getFolderSize(File file) {
        long size = 0;
        // listFiles gives null for a plain file or a read failure, which counts as 0. A null
        // directory throws inside the try, is logged, and also yields 0.
        try {
            File[] files = file.listFiles();
            if (files != null) {
                for (File fileTemp : files) {
                    size += fileTemp.isDirectory() ? getFolderSize(fileTemp) : fileTemp.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 计算size的单位
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024 and keeps the first unit below 1, so 1536 bytes gives 1.5 and
        // prints "1.50K". Anything under 1024 bytes prints "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1)
            return "0K";
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString makes BigDecimal round the printed decimal value
            // rather than the binary expansion of the double.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, RoundingMode.HALF_UP).toPlainString() + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, RoundingMode.HALF_UP).toPlainString() + "M";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB";
    }

}
