package com.brimetro.musicbee.utils;

import com.google.gson.Gson;
import com.brimetro.musicbee.db.dao.CacheDatatDao;
import com.brimetro.musicbee.db.entity.CacheDataBean;

public class DataBaseUtils {
    private static final Gson mGson = new  Gson();

    /**
     * The synchronized block keeps the select-then-insert-or-update of one call from interleaving
     * with another call. Rows are looked up by data.
     */
    public static void  saveDataBase(CacheDatatDao dao, long userId, String data,String root_dir) {

        ThreadManager.getThreadPool().exeute(() -> {
            synchronized (DataBaseUtils.class) {
                CacheDataBean cacheDataBean = dao.selectCacheData(data);
                if (cacheDataBean != null) {
                    dao.updateCacheData(root_dir, data);
                } else {
                    dao.insertCacheData(new CacheDataBean(userId, data, mGson.toJson(root_dir)));
                }
            }
        });


    }
}
