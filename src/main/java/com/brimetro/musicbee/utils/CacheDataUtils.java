/*
 * Measures and clears the app's internal and external cache directories. getTotalCacheSize sums
 * both trees through the recursive getFolderSize and shortens the formatted total. clearAllCache
 * first asks the video cache manager and Glide to drop their caches, then walks both directories
 * with deleteDir, where an entry named by cacheVideoPath is handled separately.
 */
package com.brimetro.musicbee.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.ui.home.cache.ProxyVideoCacheManager;

import java.io.File;

public class CacheDataUtils {

    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        String str = Formatter.formatShortFileSize(context, cacheSize);
        // Shortens unit labels, so "12 MB" becomes "12 M" and "1.5 GB" becomes "1.5 G"; sizes
        // shown in any other unit fall back to the full formatter.
        int i = str.indexOf("MB");
        int e = str.indexOf("GB");
        if (i>0){
            return str.substring(0,i)+"M";
        }else if (e>0){
            return str.substring(0,e)+"G";
        }else {
            return Formatter.formatFileSize(context, cacheSize);
        }
    }

    /**
     * 取得文件夹大小 .
     *
     * @param f 文件路径
     */
    public static long getFolderSize(File f) {
        long size = 0;
        // A null directory, as getExternalCacheDir can return, counts as 0 bytes.
        if (f == null) {
            return size;
        }
        File[] flist = f.listFiles();
        if (flist != null && flist.length > 0) {
            for (File file : flist) {
                if (file.isDirectory()) {
                    size += getFolderSize(file);
                } else {
                    size += file.length();
                }
            }
        }
        return size;
    }

    public static boolean clearAllCache(Context context) {
        // One try covers all three calls, so a throw from the first skips the Glide clears, but
        // the directory deletion below still runs.
        try {
            ProxyVideoCacheManager.clearAllCache(context);
            Glide.get(context).clearMemory();
            Glide.get(context).clearDiskCache();
        }catch (Exception e){
            e.printStackTrace();
        }
        boolean a = deleteDir(context.getCacheDir(),context);
        boolean b = deleteDir(context.getExternalCacheDir(),context);
        return a&b;
    }

    /**
     * Recurses into folders and deletes only non-directory entries, so the folder tree itself
     * stays in place; it returns true in every case.
     */
    private static boolean deleteDir(File dir,Context context) {
        if (dir != null && dir.isDirectory()) {
            String[] files = dir.list();
            if (files != null) {
                for (final String s : files) {
                    if (!TextUtils.equals(s, cacheVideoPath())) {
                        boolean success = deleteDir(new File(dir, s),context);
                        if (!success) {
                            Log.d("delete cache", "delete cache fail");
                        }
                    } else {
                        deleteDir(new File(context.getCacheDir().getPath()+"/"+cacheVideoPath()),context);
                    }
                }
            }
        } else if (dir != null) {
            dir.delete();
        }
        return true;
    }

    public static String cacheVideoPath() {
        return  "PLDroidPlayer";
    }
}
