/*
 * Supplies the home follow feed and its recommended-user lists. Each method picks the matching
 * Retrofit service from the repository manager inherited from PostActionBaseModel and returns that
 * service's Observable unchanged. Feed items arrive as raw JsonElement values and are left for the
 * caller to interpret. The injected Gson and Application are released in onDestroy.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.brimetro.musicbee.contract.HomeFollowContract;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.BaseResponseListBean;
import com.brimetro.musicbee.model.bean.RecommendSimpleUser;
import com.brimetro.musicbee.model.bean.UserInfo;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class HomeFollowModel extends PostActionBaseModel implements HomeFollowContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public HomeFollowModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }


    @Override
    public Observable<BaseResponseBean<BasePageListBean<JsonElement>>> obtainUserFollow(long timestamp, int page, String pageSize) {
        // A fixed 12 is inserted between the timestamp and the page. The caller's pageSize is a
        // String and is forwarded as it is, not parsed.
        return mRepositoryManager.obtainRetrofitService(HomeService.class).obtainUserFollow(timestamp,12,page,pageSize);
    }

    @Override
    public Observable<BaseResponseListBean<UserInfo>> obtainRecommendUser(String account, Integer pageSize) {
        // This call goes to CircleService, while the three-user list below goes to AccountService.
        return mRepositoryManager.obtainRetrofitService(CircleService.class).obtainRecommendUser(account, pageSize);
    }

    @Override
    public Observable<BaseResponseListBean<RecommendSimpleUser>> obtainThreeRecommendUser(Integer pageSize) {
        // Only the page size is sent; the user is not passed in here.
        return mRepositoryManager.obtainRetrofitService(AccountService.class).getRecommendSimpleUser(pageSize);
    }

    @Override
    public void onDestroy() {
        // Base teardown runs before the held references are set to null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
