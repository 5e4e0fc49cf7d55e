/*
 * Keeps one process-wide copy of the server's operations config and the discover navigation
 * titles, fetching each on request. Both fetches run the call on an IO thread and deliver on the
 * main thread, where the callbacks write the cached fields the getters return. The titles are also
 * saved as JSON to shared preferences. Getters return null until a fetch succeeds or a setter
 * runs.
 */
package com.brimetro.musicbee.ui.config;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.NavigationTitle;
import com.brimetro.musicbee.utils.SharePreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 运营配置管理
 */
public class ConfigManager {

    private static ConfigManager mInstance;
    private ConfigInfo mConfigInfo;
    private List<NavigationTitle> mNavigationTitles;
    private Context mContext;
    private AccountService mAccountService;

    /**
     * Keeps the application context, so the singleton does not hold an activity; the account
     * service is obtained only when that context is the framework's App.
     */
    private ConfigManager(Context context) {
        mContext = context.getApplicationContext();
        if (mContext instanceof App) {
            mAccountService = ((App) mContext).getAppComponent().repositoryManager().obtainRetrofitService(AccountService.class);
        }
    }

    /**
     * Synchronized so threads racing on first use cannot build two managers; the context passed on
     * later calls is ignored.
     */
    public static synchronized ConfigManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ConfigManager(context);
        }
        return mInstance;
    }

    public void getServerConfigInfo() {
        mAccountService.getConfigInfo(AppUtils.getAppVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<ConfigInfo>() {

                    @Override
                    public void onSuccess(ConfigInfo configInfo) {
                        // A null body leaves the previously cached config in place.
                        if (configInfo == null)
                            return;
                        setConfigInfo(configInfo);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failure clears the cache, so getConfigInfo returns null afterwards and
                        // readers must handle that.
                        setConfigInfo(null);
                    }
                });
    }
    public void getNavigationBars() {
        mAccountService.navigationbar()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<List<NavigationTitle>>() {

                    @Override
                    public void onSuccess(final List<NavigationTitle> navigationTitles) {
                        // A null or empty list is dropped, leaving the earlier titles and the
                        // stored copy unchanged.
                        if (navigationTitles == null || navigationTitles.size()<=0){
                            return;
                        }
                        setNavigationTitles(navigationTitles);
                        String data = new Gson().toJson(navigationTitles);
                        Log.d("getNavigationBars", "onSuccess() called with: data = [" + data + "]");
                        SharePreferenceUtils.putDiscoverTitles(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }
    public ConfigInfo getConfigInfo() {
        return mConfigInfo;
    }

    public List<NavigationTitle> getNavigationTitles() {
        return mNavigationTitles;
    }

    /**
     * Caches the list and persists it as JSON; for a null list Gson writes the text null.
     */
    public void setNavigationTitles(List<NavigationTitle> topbarList) {
        mNavigationTitles = topbarList;
        String data = new Gson().toJson(mNavigationTitles);
        Log.d("getNavigationBars", "onSuccess() called with: data = [" + data + "]");
        SharePreferenceUtils.putDiscoverTitles(data);
    }


    public void setConfigInfo(ConfigInfo configInfo) {
        mConfigInfo = configInfo;
    }
}
