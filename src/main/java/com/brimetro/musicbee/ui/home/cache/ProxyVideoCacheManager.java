package com.brimetro.musicbee.ui.home.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

/**
 * The one video cache proxy of the app (players are given its URLs so that a video is downloaded
 * once), keeping up to 512 MB of video in the "video-cache" folder of the cache directory.
 */
public class ProxyVideoCacheManager {

    private static final long MAX_CACHE_SIZE = 512L * 1024 * 1024;

    private static HttpProxyCacheServer sharedProxy;

    private ProxyVideoCacheManager() {
    }

    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (sharedProxy == null) {
            sharedProxy = new HttpProxyCacheServer.Builder(context.getApplicationContext())
                    .cacheDirectory(cacheDir(context))
                    .maxCacheSize(MAX_CACHE_SIZE)
                    .build();
        }
        return sharedProxy;
    }

    /**
     * Deletes every cached video.
     */
    public static synchronized boolean clearAllCache(Context context) {
        return delete(cacheDir(context));
    }

    private static File cacheDir(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(base, "video-cache");
    }

    private static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
