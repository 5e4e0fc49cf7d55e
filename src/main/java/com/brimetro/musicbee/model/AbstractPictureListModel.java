/*
 * Serves the picture-list screens' data calls, such as user pictures, forwards, discovery lists,
 * tag galleries, collections and interest-group details. Each method fetches a Retrofit service
 * from the repository manager inherited from PostActionBaseModel and returns that service's
 * Observable unchanged. Callers subscribe to it, and no request is made in this class. Several
 * calls add fixed literal arguments that callers cannot change. onDestroy releases the injected
 * Gson and Application references.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.brimetro.musicbee.contract.AbstractPictureListContract;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.GroupOrder;
import com.brimetro.musicbee.model.bean.HomeDiscoverBean;
import com.brimetro.musicbee.model.bean.TagPageInfo;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class AbstractPictureListModel extends PostActionBaseModel implements AbstractPictureListContract.Model {
    private Gson mGson;
    private Application mApplication;
    @Inject
    public AbstractPictureListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }
    @Override
    public Observable<BaseResponseBean<BasePageListBean<DiscoverHotspot>>> obtainUserPicture(String account,String filter, int page) {
        // The account, filter and page go to getAccountPicture, followed by a fixed trailing 2.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getAccountPicture(account,filter,page,2);
    }

    @Override
    public Observable<BaseResponseBean<BasePageListBean<DiscoverHotspot>>> obtainUserTransmit(String account, int page, int flag) {
        return mRepositoryManager.obtainRetrofitService(HomeService.class).obtainUserTransmit(account, page, flag);
    }

    @Override
    public Observable<BaseResponseBean<HomeDiscoverBean>> discoverHotspot(int page, int pageSize) {
        return mRepositoryManager.obtainRetrofitService(HomeService.class).getHotspotList(page, pageSize);
    }

    @Override
    public Observable<BaseResponseBean<HomeDiscoverBean>> discoverLastest(Integer page, String startTime, String endTime) {
        // Only the page and the time window come from the caller; the trailing 2 is fixed.
        return mRepositoryManager.obtainRetrofitService(HomeService.class)
                .getLatestList(page, startTime, endTime, 2);
    }

    @Override
    public Observable<BaseResponseBean<TagPageInfo<DiscoverHotspot>>> obtainTagGallery(int sortType, String appendType, String name, Integer page, Integer pageSize) {
        // All five arguments are forwarded in the same order, with none fixed.
        return mRepositoryManager.obtainRetrofitService(HomeService.class).obtainTagGallery(sortType, appendType, name, page, pageSize);
    }

    @Override
    public Observable<BaseResponseBean<BasePageListBean<DiscoverHotspot>>> obtainUserCollection(Integer page, Integer pageSize) {
        // The trailing 1 is fixed, so callers choose only the page and page size.
        return mRepositoryManager.obtainRetrofitService(HomeService.class).obtainUserCollection(page, pageSize, 1);
    }

    @Override
    public Observable<BaseResponseBean<HomeDiscoverBean>> obtainDisLabs(Integer page, Integer pageSize) {
        return mRepositoryManager.obtainRetrofitService(HomeService.class).getTagspotList(page, pageSize);
    }

    @Override
    public Observable<BaseResponseBean<HomeDiscoverBean>> obtainFindNew(Integer page, String startTime, String endTime) {
        // The 1 after the page and the trailing 2 are fixed; the caller supplies the page and the
        // start and end times.
        return mRepositoryManager.obtainRetrofitService(HomeService.class).getHotLatestList(page, 1, startTime, endTime, 2);
    }

    @Override
    public Observable<BaseResponseBean<HomeDiscoverBean>> obtainEditorRec(Integer page, int pageSize) {
        // The trailing 1 is fixed.
        return mRepositoryManager.obtainRetrofitService(HomeService.class).getHotRecommendList(page, pageSize, 1);
    }

    @Override
    public Observable<BaseResponseBean<HomeDiscoverBean>> obtainListenned(Integer page, int pageSize) {
        // Both trailing values, 1 and 0, are fixed.
        return mRepositoryManager.obtainRetrofitService(HomeService.class).getHotListenningList(page, pageSize, 1, 0);
    }

    @Override
    public Observable<BaseResponseBean<BasePageListBean<DiscoverHotspot>>> obtainCircleDetailsLists(String groupId, String accountId, String orderType, Integer page) {
        // The sort string sent as the last argument comes from GroupOrder, "time" when it reports
        // time ordering and "hot" otherwise. It is separate from the caller's orderType, which is
        // also forwarded along with a fixed 2.
        String orderTypeString = "time";
        if(GroupOrder.newInstance().isOrderTypeByTime()){
            orderTypeString = "time";
        }else{
            orderTypeString = "hot";
        }
        return mRepositoryManager.obtainRetrofitService(CircleService.class).obtainCircleDetails(groupId,accountId,orderType,page,2,orderTypeString);
    }

    @Override
    public Observable<BaseResponseBean<AccountInfo>> joinInterestGroups(String groupId) {
        // Joining and the two exit calls take only the group id; exitCreaterGroups uses
        // outGoingCircle while exitInterestGroups uses obtainExitCircle.
        return mRepositoryManager.obtainRetrofitService(CircleService.class).joinInterestGroups(groupId);
    }

    @Override
    public Observable<BaseResponseBean<AccountInfo>> exitInterestGroups(String groupId) {
        return mRepositoryManager.obtainRetrofitService(CircleService.class).obtainExitCircle(groupId);
    }

    @Override
    public Observable<BaseResponseBean<AccountInfo>> exitCreaterGroups(String groupId) {
        return mRepositoryManager.obtainRetrofitService(CircleService.class).outGoingCircle(groupId);
    }

    public Observable<BaseResponseBean<String>> setGroupSelectedWork(String groupId,String accountId,String postId){

        // The service takes accountId before groupId, the reverse of this method's own parameter
        // order; cancelGroupSelectedWork does the same.
        return mRepositoryManager.obtainRetrofitService(CircleService.class).setGroupMark(accountId,groupId,postId);
    }

    public Observable<BaseResponseBean<String>> cancelGroupSelectedWork(String groupId,String accountId,String postId){

        return mRepositoryManager.obtainRetrofitService(CircleService.class).cancelGroupMark(accountId,groupId,postId);
    }
    @Override
    public void onDestroy() {
        // The base class is torn down first, then the injected references are dropped so that this
        // scoped model does not keep them alive.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
