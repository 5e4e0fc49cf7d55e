/*
 * Data layer for message notification settings. Two overloads of obationMessageSwitch reach
 * MessageService through the repository manager: one sends a pushStatus value, the other takes no
 * arguments. Gson and Application are stored at construction and cleared in onDestroy.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.brimetro.musicbee.contract.SettingMessageContract;
import com.brimetro.musicbee.model.api.service.MessageService;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.MessageSwitchBean;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class SettingMessageModel extends BaseModel
        implements SettingMessageContract.Model {


    private Gson mGson;
    private Application mApplication;

    @Inject
    public SettingMessageModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }


    /**
     * The int overload forwards pushStatus unchanged. It returns a map from string keys to integer
     * values, whose contents depend on the server response.
     */
    @Override
    public Observable<BaseResponseBean<Map<String, Integer>>> obationMessageSwitch(int pushStatus) {
        return mRepositoryManager.obtainRetrofitService(MessageService.class)
                .obMessageSwitch(pushStatus);
    }

    /**
     * The no-argument overload returns a MessageSwitchBean instead of a map.
     */
    @Override
    public Observable<BaseResponseBean<MessageSwitchBean>> obationMessageSwitch() {
        return mRepositoryManager.obtainRetrofitService(MessageService.class)
                .obMessageSwitch();
    }

    /**
     * Releases the stored Gson and Application after the base cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
