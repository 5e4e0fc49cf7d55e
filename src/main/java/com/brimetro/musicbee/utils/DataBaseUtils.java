/*
 * Inserts or updates the cached row for data on the ThreadManager pool and returns before the
 * write happens. The class lock makes each select-then-write pair finish before the next begins,
 * so two calls for the same data cannot both insert.
 */
package com.brimetro.musicbee.utils;

import com.brimetro.musicbee.db.dao.CacheDatatDao;
import com.brimetro.musicbee.db.entity.CacheDataBean;

public class DataBaseUtils {
    public static void  saveDataBase(CacheDatatDao dao, long userId, String data,String root_dir) {

        ThreadManager.getThreadPool().exeute(() -> {
            synchronized (DataBaseUtils.class) {
                CacheDataBean cacheDataBean = dao.selectCacheData(data);
                if (cacheDataBean != null) {
                    dao.updateCacheData(data, root_dir);
                } else {
                    dao.insertCacheData(new CacheDataBean(userId, data, root_dir));
                }
            }
        });


    }
}
